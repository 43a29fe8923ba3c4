/*
 * When the district popup closes, sets the district field's background back to the closed
 * drawable, undoing its open look.
 */
package com.talvedex.android.ui.activity;

import android.widget.PopupWindow;

import com.talvedex.android.ui.R;

class DistrictPopupDismissListener implements PopupWindow.OnDismissListener {
	final SetClassDialogActivity activity;
	
	DistrictPopupDismissListener(SetClassDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.district.setBackgroundResource(R.drawable.join_tv_close);
	}
}
