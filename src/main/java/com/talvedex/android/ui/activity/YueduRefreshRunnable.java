/*
 * Finishes the header refresh with a current-time label, resets pagenum to 1, then calls initData,
 * so the reload runs with page 1.
 */
package com.talvedex.android.ui.activity;

import java.util.Date;

class YueduRefreshRunnable implements Runnable {
    final KuaiBoMyYueduListActivity owner;

    YueduRefreshRunnable(KuaiBoMyYueduListActivity kuaiboyueduactivity) {
        owner = kuaiboyueduactivity;
    }

    public void run() {
        owner.mRefreshView.onHeaderRefreshComplete("更新于:" + (new Date()).toLocaleString());
        owner.pagenum = 1;
        owner.initData();
    }
}
