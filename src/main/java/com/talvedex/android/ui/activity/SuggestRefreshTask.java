/*
 * Pull-down refresh: stamps the header with the current local time, resets pagenum to 1 so the
 * first page is fetched, and reloads.
 */
package com.talvedex.android.ui.activity;

import java.util.Date;

class SuggestRefreshTask implements Runnable {

    final SuggestActiivity activity;

    SuggestRefreshTask(SuggestActiivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void run() {
        activity.refreshView.setLastUpdateText("更新于:"
                + new Date().toLocaleString());
        activity.pagenum = 1;
        activity.initData();
    }

}
