/*
 * Refreshes from the start: resets the activity's page number to 1, reruns initData, then ends the
 * header refresh indicator.
 */
package com.talvedex.android.ui.base;

class RefreshRunnable implements Runnable {

    final BaseEduSoundListActivity activity;

    RefreshRunnable(BaseEduSoundListActivity paramBaseEduSoundListActivity) {
        activity = paramBaseEduSoundListActivity;
    }

    @Override
    public void run() {
        activity.pageNumber = 1;
        activity.initData();
        activity.refreshView.onHeaderRefreshComplete();
    }
}
