package com.talvedex.android.ui.activity;

/** Pull-up in FileCodeActivity: the next page of receivers, then the footer closes. */
class FileCodeFooterRefreshTask implements Runnable {
	private final FileCodeActivity activity;

	FileCodeFooterRefreshTask(FileCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		FileCodeActivity.pagenum++;
		activity.initData();
		activity.refreshView.onFooterRefreshComplete();
	}
}
