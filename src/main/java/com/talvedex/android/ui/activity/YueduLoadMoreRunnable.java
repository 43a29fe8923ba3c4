/*
 * Finishes the footer load, advances pagenum by one and calls initData, so the reload runs with
 * the next page number.
 */
package com.talvedex.android.ui.activity;

class YueduLoadMoreRunnable implements Runnable {
    final KuaiBoMyYueduListActivity owner;

    YueduLoadMoreRunnable(KuaiBoMyYueduListActivity kuaiboyueduactivity) {
        owner = kuaiboyueduactivity;
    }

    public void run() {
        owner.mRefreshView.onFooterRefreshComplete();
        owner.pagenum = owner.pagenum + 1;
        owner.initData();
    }
}
