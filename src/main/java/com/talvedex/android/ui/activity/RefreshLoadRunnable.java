/*
 * Ends the pull-to-refresh animation, moves to the next page and reloads, so the reload runs with
 * the page number already advanced.
 */
package com.talvedex.android.ui.activity;

class RefreshLoadRunnable implements Runnable {
    final BookRLMoreActivity activity;

    RefreshLoadRunnable(BookRLMoreActivity bookRLMoreActivity) {
        activity = bookRLMoreActivity;
    }

    @Override
    public void run() {
        activity.mRefreshView.onRefreshComplete();
        activity.pageNumber++;
        activity.initData();
    }
}
