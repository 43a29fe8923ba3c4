/*
 * Restores the city field's closed-state background whenever the city popup is dismissed.
 */
package com.talvedex.android.ui.activity;

import android.widget.PopupWindow;

import com.talvedex.android.ui.R;

/**
 * 市份窗口关闭事件
 * 
 */
class CityDismissListener implements PopupWindow.OnDismissListener {

	private final EventsRegistActivity activity;

	CityDismissListener(EventsRegistActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.city.setBackgroundResource(R.drawable.join_tv_close);
	}
}
