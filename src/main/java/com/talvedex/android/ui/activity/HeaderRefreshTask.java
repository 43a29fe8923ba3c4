package com.talvedex.android.ui.activity;

/**
 * Runs after a pull down on CollectListActivity's list: reloads page 1.
 */
class HeaderRefreshTask implements Runnable {
	final CollectListActivity activity;

	HeaderRefreshTask(CollectListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		CollectListActivity.pageNum = 1;
		activity.initDataNews();
		activity.refresh_listView.onHeaderRefreshComplete();
	}
}
