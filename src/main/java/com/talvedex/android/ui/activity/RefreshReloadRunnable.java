/*
 * Ends a pull-to-refresh by stamping the header with the current local time, then resets to page 1
 * and reloads, so initData fetches the first page again.
 */
package com.talvedex.android.ui.activity;

import java.util.Date;

class RefreshReloadRunnable implements Runnable {
	final LookPicActivity activity;

	RefreshReloadRunnable(LookPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.mRefreshView.onHeaderRefreshComplete("更新于:"
				+ new Date().toLocaleString());
		activity.pageNumber = 1;
		activity.initData();
	}
}
