/*
 * Ends pull-to-refresh with an update timestamp label, resets to page 1, and reloads via initData
 * from the first page.
 */
package com.talvedex.android.ui.activity;

import java.util.Date;

class PushNewsRefreshTask implements Runnable {
	final PushNewsListActivity activity;
	
	PushNewsRefreshTask(PushNewsListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.mRefreshView.finishRefresh("更新于:".toString() + new Date().toLocaleString()); //刷新数据
		activity.pagenum = 1;
		activity.initData();// 正常刷新
	}
}
