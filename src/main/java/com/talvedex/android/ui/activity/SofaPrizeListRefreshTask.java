/*
 * Refresh stamps the update time and resets the current flag's counter, wpageNumber to 0 or
 * mpageNumber to mMonth; load-more then steps down by 3 from these values.
 */
package com.talvedex.android.ui.activity;

import java.util.Date;

class SofaPrizeListRefreshTask implements Runnable {

    final SofaPrizeListActivity activity;

    SofaPrizeListRefreshTask(SofaPrizeListActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void run() {
        activity.mRefreshView.setLastUpdateText("更新于:"
                + new Date().toLocaleString());
        if (activity.flag.equals("W")) {
            activity.wpageNumber = 0;
        } else if (activity.flag.equals("M")) {
            activity.mpageNumber = activity.mMonth;
        }
        activity.initSofas();
    }

}
