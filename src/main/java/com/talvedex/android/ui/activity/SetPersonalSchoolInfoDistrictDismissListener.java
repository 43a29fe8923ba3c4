/*
 * When the district popup closes, the district text view gets the closed drawable as its
 * background again, whichever way the popup was dismissed.
 */
package com.talvedex.android.ui.activity;

import android.widget.PopupWindow;

import com.talvedex.android.ui.R;

/**
 * 地区列表消失时的事件监听器
 */
class SetPersonalSchoolInfoDistrictDismissListener implements PopupWindow.OnDismissListener {

	final SetPersonalSchoolInfoActivity activity;

	SetPersonalSchoolInfoDistrictDismissListener(SetPersonalSchoolInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.tvDistrict.setBackgroundResource(R.drawable.join_tv_close);
	}
}
