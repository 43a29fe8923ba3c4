/*
 * Footer load-more step: it ends the footer refresh animation, advances the page number by one and
 * reloads the list data for that page.
 */
package com.talvedex.android.ui.activity;

/**
 * 加载更多
 */
class WorkShopListLoadMoreTask implements Runnable{
    final WorkShopListActivity activity;

    WorkShopListLoadMoreTask(WorkShopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mRefreshView.onFooterRefreshComplete();
        activity.mpageNumber += 1;
        activity.initData();
    }
}
