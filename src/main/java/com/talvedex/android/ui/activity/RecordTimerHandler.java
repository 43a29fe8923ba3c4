/*
 * Advances the recording's elapsed seconds on each message 0 and shows them as mm:ss.
 */
package com.talvedex.android.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 刷新时间
 * 
 */
class RecordTimerHandler extends Handler {

	private final EduRecordActivity recordActivity;

	RecordTimerHandler(EduRecordActivity recordActivity) {
		super();
		this.recordActivity = recordActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0 :
				// Each message adds one second; the count is kept on the activity.
				recordActivity.iRecordTime++;
				String tv_recordtime = getTimeText();
				recordActivity.recordTimeTv.setText(tv_recordtime);
				break;

			default :
				break;
		}
	}

	/**
	 * Formats the seconds as two-digit minutes and seconds, e.g. 5 gives 00:05 and 125 gives 2
	 * minutes 5 seconds, 02:05; from 6000 seconds the minutes take three digits, 100:00.
	 */
	public String getTimeText() {
		String tv_recordtime;
		if (recordActivity.iRecordTime < 60) {
			String sSecond = recordActivity.iRecordTime < 10 ? "0" + recordActivity.iRecordTime
					: recordActivity.iRecordTime + "";
			tv_recordtime = "00:" + sSecond;
		} else {
			int iSecond = recordActivity.iRecordTime % 60;
			int iMinute = recordActivity.iRecordTime / 60;
			String sSecond = iSecond < 10 ? "0" + iSecond : iSecond + "";
			String sMinute = iMinute < 10 ? "0" + iMinute : iMinute + "";
			tv_recordtime = sMinute + ":" + sSecond;
		}
		return tv_recordtime;
	}
}
