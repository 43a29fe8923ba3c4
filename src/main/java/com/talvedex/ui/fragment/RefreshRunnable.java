package com.talvedex.ui.fragment;

/** Pull-down in the inbox: page 1 again, then the header closes. */
class RefreshRunnable implements Runnable {
	private final XiaoxiFragment fragment;

	RefreshRunnable(XiaoxiFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.pagenum = 1;
		fragment.initData();
		fragment.refreshView.onHeaderRefreshComplete();
	}
}
