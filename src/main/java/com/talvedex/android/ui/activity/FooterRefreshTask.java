package com.talvedex.android.ui.activity;

/**
 * 上拉加载：模块列表一次全部返回，没有下一页，只结束加载动画。
 */
class FooterRefreshTask implements Runnable {

	private final EduModelActivity activity;

	FooterRefreshTask(EduModelActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshView.onFooterRefreshComplete();
	}
}
