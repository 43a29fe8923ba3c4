/*
 * Runnable for a pull-down. It resets the page number to 1 and reloads the first page: for
 * CollectListActivity through initDataNews, for EduModelActivity through a new ModelListTask on
 * the module list.
 */
package com.talvedex.android.ui.activity;

/**
 * 下拉刷新：重新加载第一页（EduModelActivity 的模块，或 CollectListActivity 的收藏）。
 */
class HeaderRefreshTask implements Runnable {

	private final EduModelActivity activity;
	private final CollectListActivity collectList;

	HeaderRefreshTask(EduModelActivity activity) {
		super();
		this.activity = activity;
		this.collectList = null;
	}

	HeaderRefreshTask(CollectListActivity collectList) {
		super();
		this.activity = null;
		this.collectList = collectList;
	}

	@Override
	public void run() {
		if (collectList != null) {
			CollectListActivity.pageNum = 1;
			collectList.initDataNews();
			collectList.refresh_listView.onHeaderRefreshComplete();
			return;
		}
		// pageNum is reset before the task starts, so the reload begins from page 1.
		activity.pageNum = 1;
		new ModelListTask(activity).execute("http://cms.server.example/content_cms//getPhecmsModuleListToInterface");
		// execute returns at once, so the header closes while ModelListTask's request is still
		// running.
		activity.refreshView.onHeaderRefreshComplete();
	}
}
