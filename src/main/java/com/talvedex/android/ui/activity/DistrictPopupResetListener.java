/*
 * On popup dismissal, returns the district field's background to the closed drawable, just as
 * DistrictPopupDismissListener does.
 */
package com.talvedex.android.ui.activity;

import android.widget.PopupWindow;

import com.talvedex.android.ui.R;

class DistrictPopupResetListener implements PopupWindow.OnDismissListener {
	final SetClassDialogActivity activity;
	
	DistrictPopupResetListener(SetClassDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.district.setBackgroundResource(R.drawable.join_tv_close);
			
	}
}
