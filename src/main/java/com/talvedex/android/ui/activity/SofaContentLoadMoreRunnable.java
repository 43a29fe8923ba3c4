/*
 * Ends the footer refresh, advances pagenum by one and reloads comments, so each pull-up fetches
 * the next page.
 */
package com.talvedex.android.ui.activity;

/**
 * 上拉加载线程
 */
class SofaContentLoadMoreRunnable implements Runnable {

	final SofaContentActivity activity;

	SofaContentLoadMoreRunnable(SofaContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshView.onFooterRefreshComplete();
		activity.pagenum++;
		activity.initComment();
	}

}
