/*
 * Ends the header refresh with a time-stamped label, resets pagenum to 1 and reloads comments
 * starting from the first page.
 */
package com.talvedex.android.ui.activity;

import java.util.Date;

/**
 * 下拉刷新线程
 */
class SofaContentPullDownRunnable implements Runnable {

	final SofaContentActivity activity;

	SofaContentPullDownRunnable(SofaContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshView.onHeaderRefreshComplete("更新于:" + new Date().toLocaleString());
		activity.pagenum = 1;
		activity.initComment();
	}
}
