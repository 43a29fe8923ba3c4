package com.talvedex.ui.fragment;

/** Pull-up in the inbox: the next page, then the footer closes. */
class LoadMoreRunnable implements Runnable {
	private final XiaoxiFragment fragment;

	LoadMoreRunnable(XiaoxiFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.pagenum++;
		fragment.initData();
		fragment.refreshView.onFooterRefreshComplete();
	}
}
