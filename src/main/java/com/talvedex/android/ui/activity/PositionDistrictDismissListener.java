/*
 * Restores the district field's closed-state background whenever the district popup is dismissed,
 * including after an item pick calls dismiss().
 */
package com.talvedex.android.ui.activity;

import android.widget.PopupWindow;

import com.talvedex.android.ui.R;

/**
 * 位置(二级联动)地区列表消失事件监听器
 */
class PositionDistrictDismissListener implements PopupWindow.OnDismissListener {

	final SetPositionActivity activity;

	PositionDistrictDismissListener(SetPositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.district.setBackgroundResource(R.drawable.join_tv_close);
	}
}
