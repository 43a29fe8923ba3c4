/*
 * When the city popup closes, the city text view gets the closed drawable as its background again,
 * whichever way the popup was dismissed.
 */
package com.talvedex.android.ui.activity;

import android.widget.PopupWindow;

import com.talvedex.android.ui.R;

/**
 * 城市列表消失时的事件监听器
 */
class SetPersonalSchoolInfoCityDismissListener implements PopupWindow.OnDismissListener {

	final SetPersonalSchoolInfoActivity activity;

	SetPersonalSchoolInfoCityDismissListener(SetPersonalSchoolInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.tvCity.setBackgroundResource(R.drawable.join_tv_close);
	}
}
