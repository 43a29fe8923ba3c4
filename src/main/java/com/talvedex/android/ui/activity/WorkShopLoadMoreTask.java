/*
 * Load-more step for comments: it closes the footer refresh, moves to the next comment page and
 * reloads the comments.
 */
package com.talvedex.android.ui.activity;

/**
 * 加载更多评论
 */
class WorkShopLoadMoreTask implements Runnable{
    final WorkShopContentActivity activity;

    WorkShopLoadMoreTask(WorkShopContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshView.onFooterRefreshComplete();
        activity.pagenum += 1;
        activity.initComment();
    }
}
