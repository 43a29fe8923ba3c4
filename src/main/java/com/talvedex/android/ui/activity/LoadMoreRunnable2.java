package com.talvedex.android.ui.activity;

class LoadMoreRunnable2 implements Runnable {
	final LookPicActivity activity;

	LoadMoreRunnable2(LookPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.mRefreshView.onFooterRefreshComplete();
		// Moves to the next page before calling initData.
		activity.pageNumber++;
		activity.initData();
	}
}
