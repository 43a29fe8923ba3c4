/*
 * Restores the city field's closed-state background whenever the city popup is dismissed,
 * including after an item pick calls dismiss().
 */
package com.talvedex.android.ui.activity;

import android.widget.PopupWindow;

import com.talvedex.android.ui.R;

/**
 * 位置(二级联动)城市列表消失事件监听器
 */
class PositionCityDismissListener implements PopupWindow.OnDismissListener {

	final SetPositionActivity activity;

	PositionCityDismissListener(SetPositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.city.setBackgroundResource(R.drawable.join_tv_close);
	}
}
