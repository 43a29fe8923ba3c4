/*
 * Stops the load-more animation, increments the page number, then calls initData with the page
 * advanced.
 */
package com.talvedex.android.ui.activity;

class PushNewsLoadMoreTask implements Runnable {
	final PushNewsListActivity activity;
	
	PushNewsLoadMoreTask(PushNewsListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.mRefreshView.finishLoadMore();
		activity.pagenum = activity.pagenum + 1;
		activity.initData();									
	}
}
