/*
 * When the province popup on the personal school info screen is dismissed, resets the province
 * field to the closed-state background drawable.
 */
package com.talvedex.android.ui.activity;

import android.widget.PopupWindow;

import com.talvedex.android.ui.R;

class PersonalProvincePopupDismissListener implements PopupWindow.OnDismissListener {
	final SetPersonalSchoolInfoActivity activity;
	
	PersonalProvincePopupDismissListener(SetPersonalSchoolInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.tvProvince.setBackgroundResource(R.drawable.join_tv_close);
			
	}
}
