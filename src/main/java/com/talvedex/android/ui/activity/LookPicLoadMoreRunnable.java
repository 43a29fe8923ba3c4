/*
 * Ends the footer load-more animation and moves to the next page, then reloads, so initData sees
 * the incremented pageNumber.
 */
package com.talvedex.android.ui.activity;

class LookPicLoadMoreRunnable implements Runnable {
	final LookPicActivity activity;

	LookPicLoadMoreRunnable(LookPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.mRefreshView.onFooterRefreshComplete();
		activity.pageNumber++;
		activity.initData();
	}
}
