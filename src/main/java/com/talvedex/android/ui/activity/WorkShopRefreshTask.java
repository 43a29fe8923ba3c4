/*
 * Pull-down refresh for comments: it shows the update time in the header, returns to page 1 and
 * reloads the comments from the start.
 */
package com.talvedex.android.ui.activity;

import java.util.Date;

/**
 * 下拉刷新评论
 */
class WorkShopRefreshTask implements Runnable{
    final WorkShopContentActivity activity;

    WorkShopRefreshTask(WorkShopContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshView.onHeaderRefreshComplete("更新于:" + new Date().toLocaleString());
        activity.pagenum = 1;
        activity.initComment();
    }
}
