/*
 * Loads more by moving the current flag's page counter back by 3, e.g. mpageNumber 9 becomes 6 and
 * wpageNumber 0 becomes -3, then reloads.
 */
package com.talvedex.android.ui.activity;

class SofaPrizeListLoadMoreTask implements Runnable {

    final SofaPrizeListActivity activity;

    SofaPrizeListLoadMoreTask(SofaPrizeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mRefreshView.onRefreshComplete();
        if (activity.flag.equals("W")) {
            activity.wpageNumber = activity.wpageNumber - 3;
        } else if (activity.flag.equals("M")) {
            activity.mpageNumber = activity.mpageNumber - 3;
        }
        activity.initSofas();
    }

}
