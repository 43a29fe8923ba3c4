package com.talvedex.android.ui.activity;

/**
 * Runs after a pull up on CollectListActivity's list: loads the next page.
 */
class FooterRefreshTask implements Runnable {
	final CollectListActivity activity;

	FooterRefreshTask(CollectListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		CollectListActivity.pageNum++;
		activity.initDataNews();
		activity.refresh_listView.onFooterRefreshComplete();
	}
}
