package com.talvedex.android.ui.activity;

/** Pull-down in FileCodeActivity: page 1 of receivers again, then the header closes. */
class FileCodeHeaderRefreshTask implements Runnable {
	private final FileCodeActivity activity;

	FileCodeHeaderRefreshTask(FileCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		FileCodeActivity.pagenum = 1;
		activity.initData();
		activity.refreshView.onHeaderRefreshComplete();
	}
}
