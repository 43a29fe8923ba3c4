/*
 * Pull-to-refresh step: it stamps the header with the current local time, resets paging to the
 * first page and reloads the list data.
 */
package com.talvedex.android.ui.activity;

import java.util.Date;

/**
 * 刷新加载任务
 */
class WorkShopListRefreshTask implements Runnable{
    final WorkShopListActivity activity;

    WorkShopListRefreshTask(WorkShopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mRefreshView.onHeaderRefreshComplete("更新于:" + new Date().toLocaleString());
        activity.mpageNumber = 1;
        activity.initData();
    }
}
