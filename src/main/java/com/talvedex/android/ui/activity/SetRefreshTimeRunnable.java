/*
 * Ends the push list's header refresh and labels it with the current time in the device locale's
 * format. No data is reloaded here.
 */
package com.talvedex.android.ui.activity;

import java.util.Date;

class SetRefreshTimeRunnable implements Runnable {
	final KuaiBoPushListActivity activity;

	SetRefreshTimeRunnable(KuaiBoPushListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.mRefreshView.onHeaderRefreshComplete("更新于:"
				+ new Date().toLocaleString());
	}
}
