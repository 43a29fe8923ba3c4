/*
 * Runnable for a pull-up. For CollectListActivity it moves to the next page and loads it; for
 * EduModelActivity it only ends the footer animation. Whichever constructor is used, the other
 * field is null, and run() picks its branch by that.
 */
package com.talvedex.android.ui.activity;

/**
 * 上拉加载：EduModelActivity 的模块一次全部返回，只结束加载动画；CollectListActivity 加载下一页。
 */
class FooterRefreshTask implements Runnable {

	private final EduModelActivity activity;
	private final CollectListActivity collectList;

	FooterRefreshTask(EduModelActivity activity) {
		super();
		this.activity = activity;
		this.collectList = null;
	}

	FooterRefreshTask(CollectListActivity collectList) {
		super();
		this.activity = null;
		this.collectList = collectList;
	}

	@Override
	public void run() {
		// collectList is checked first because activity is null whenever collectList is set.
		if (collectList != null) {
			// pageNum is static, so every CollectListActivity shares the page count being advanced
			// here.
			CollectListActivity.pageNum++;
			collectList.initDataNews();
			collectList.refresh_listView.onFooterRefreshComplete();
			return;
		}
		activity.refreshView.onFooterRefreshComplete();
	}
}
