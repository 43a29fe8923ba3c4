/*
 * Posted task that tells the column screen's pull-to-refresh view its footer refresh has finished.
 */
package com.talvedex.android.ui.activity;

/**
 * 刷新完成任务
 * 
 */
class ColumnRefreshDoneRunnable implements Runnable {

	private final EduColumnActivity activity;

	ColumnRefreshDoneRunnable(EduColumnActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.mRefreshView.onFooterRefreshComplete();
	}
}
