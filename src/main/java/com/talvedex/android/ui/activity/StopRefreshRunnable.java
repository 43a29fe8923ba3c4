/*
 * Ends the push list's footer load-more animation without changing data or page.
 */
package com.talvedex.android.ui.activity;

class StopRefreshRunnable implements Runnable {
	final KuaiBoPushListActivity activity;

	StopRefreshRunnable(KuaiBoPushListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.mRefreshView.onFooterRefreshComplete();
	}
}
