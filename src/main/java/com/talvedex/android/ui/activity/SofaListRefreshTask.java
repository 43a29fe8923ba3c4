/*
 * Pull-down refresh: stamps the header with the current local time, resets mpageNumber to 1 so the
 * first page is fetched, and reloads.
 */
package com.talvedex.android.ui.activity;

import java.util.Date;

class SofaListRefreshTask implements Runnable {

    final SofaListActivity activity;

    SofaListRefreshTask(SofaListActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void run() {
        activity.mRefreshView.setLastUpdateText("更新于:"
                + new Date().toLocaleString());
        activity.mpageNumber = 1;
        activity.initData();
    }

}
