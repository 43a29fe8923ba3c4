/*
 * Ends the column screen's header refresh and labels it with the current time, formatted by
 * Date.toLocaleString in the default locale.
 */
package com.talvedex.android.ui.activity;

import java.util.Date;

/**
 * 刷新时间任务
 * 
 */
class ColumnRefreshTimeRunnable implements Runnable {

	private final EduColumnActivity activity;

	ColumnRefreshTimeRunnable(EduColumnActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.mRefreshView.onHeaderRefreshComplete("更新于:" + new Date().toLocaleString());
	}
}
