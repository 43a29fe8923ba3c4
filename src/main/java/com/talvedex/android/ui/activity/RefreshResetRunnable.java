/*
 * Reloads the collected list from page 1 and ends the header refresh with the current time.
 */
package com.talvedex.android.ui.activity;

import java.util.Date;

/**
 * 刷新数据任务
 * 
 */
class RefreshResetRunnable implements Runnable {

	private final EduCollectListActivity activity;

	RefreshResetRunnable(EduCollectListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		// Resetting pageNumber before initData makes the reload start from the first page.
		activity.pageNumber = 1;
		activity.initData();
		activity.ptrvReFresh.onHeaderRefreshComplete("更新于:" + new Date().toLocaleString());
	}
}
