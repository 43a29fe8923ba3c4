package com.talvedex.android.ui.activity;

/** Pull-down in FileCodeActivity: page 1 of receivers again, then the header closes. */
class HeaderRefreshTask2 implements Runnable {
	private final FileCodeActivity activity;

	HeaderRefreshTask2(FileCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		FileCodeActivity.pagenum = 1;
		activity.initData();
		activity.refreshView.onHeaderRefreshComplete();
	}
}
