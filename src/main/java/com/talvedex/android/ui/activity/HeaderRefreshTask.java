package com.talvedex.android.ui.activity;

/**
 * 下拉刷新：重新加载第一页的模块。
 */
class HeaderRefreshTask implements Runnable {

	private final EduModelActivity activity;

	HeaderRefreshTask(EduModelActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.pageNum = 1;
		new ModelListTask(activity).execute("http://cms.server.example/content_cms//getPhecmsModuleListToInterface");
		activity.refreshView.onHeaderRefreshComplete();
	}
}
