/*
 * Keeps SignInActivity's month title in step with the calendar; each date change writes the year
 * and month numbers into it, each followed by 年 and 月.
 */
package com.talvedex.android.ui.activity;

import com.talvedex.android.views.SignCalendar;

/**
 * 签到日历日期改变事件监听器
 */
class SignCalendarDateChangeListener implements SignCalendar.SignCalendarDateListener {

	final SignInActivity activity;

	SignCalendarDateChangeListener(SignInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCalendarDateChanged(int year, int month) {
		activity.popupwindow_calendar_month.setText(year + "年" + month + "月");
	}
}
