package com.way.xlistview;

/**
 * Stand-in, under the obfuscated name the app uses, for the pull listener of an XListView-style
 * list module that can't be had here (not a published library): told when the list is pulled
 * down at its top (refresh) or up at its end (load more).
 */
public interface d {
    void onRefresh();

    void onLoadMore();
}
