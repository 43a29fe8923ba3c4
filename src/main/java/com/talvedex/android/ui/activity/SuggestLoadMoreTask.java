/*
 * Loads the next advice page: ends the refresh animation, advances pagenum by one (1 becomes 2),
 * then calls initData.
 */
package com.talvedex.android.ui.activity;

class SuggestLoadMoreTask implements Runnable {

    final SuggestActiivity activity;

    SuggestLoadMoreTask(SuggestActiivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshView.onRefreshComplete();
        activity.pagenum = activity.pagenum + 1;
        activity.initData();
    }

}
