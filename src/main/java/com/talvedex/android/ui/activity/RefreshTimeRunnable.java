/*
 * Stamps the refresh view's last-update label with the current time in the device's locale format,
 * prefixed with the "updated at" text.
 */
package com.talvedex.android.ui.activity;

import java.util.Date;

class RefreshTimeRunnable implements Runnable {
    final BookRLMoreActivity activity;

    RefreshTimeRunnable(BookRLMoreActivity bookRLMoreActivity) {
        activity = bookRLMoreActivity;
    }

    @Override
    public void run() {
        activity.mRefreshView.setLastUpdateTime("更新于:" + new Date().toLocaleString());
    }
}
