/*
 * Loads the next page: ends the refresh animation, advances mpageNumber by one (2 becomes 3), then
 * calls initData again.
 */
package com.talvedex.android.ui.activity;

class SofaListLoadMoreTask implements Runnable {

    final SofaListActivity activity;

    SofaListLoadMoreTask(SofaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mRefreshView.onRefreshComplete();
        activity.mpageNumber += 1;
        activity.initData();
    }

}
