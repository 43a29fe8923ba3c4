package com.way.xlistview;

/**
 * Stand-in for the pull listener of an XListView-style list module that can't be had here (not a
 * published library): told when the list is pulled down at its top (refresh) or up at its end
 * (load more).
 */
public interface IXListViewListener {
    void onRefresh();

    void onLoadMore();
}
