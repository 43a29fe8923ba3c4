/*
 * Loads the next page of the collected list.
 */
package com.talvedex.android.ui.activity;

/**
 * 加载更多数据任务
 * 
 */
class LoadMoreRunnable implements Runnable {

	private final EduCollectListActivity activity;

	LoadMoreRunnable(EduCollectListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		// The page number is advanced before initData so the request uses the new page, and then
		// the footer is marked done.
		activity.pageNumber++;
		activity.initData();
		activity.ptrvReFresh.onFooterRefreshComplete();
	}
}
