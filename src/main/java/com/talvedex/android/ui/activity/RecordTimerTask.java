/*
 * Timer tick that sends message 0 to the recording handler, so the count and text update run on
 * the handler's thread.
 */
package com.talvedex.android.ui.activity;

import java.util.TimerTask;

/**
 * 录音时间
 * 
 */
class RecordTimerTask extends TimerTask {

	private final EduRecordActivity recordActivity;

	RecordTimerTask(EduRecordActivity recordActivity) {
		super();
		this.recordActivity = recordActivity;
	}

	@Override
	public void run() {
		recordActivity.mHandler.sendEmptyMessage(0);
	}
}
