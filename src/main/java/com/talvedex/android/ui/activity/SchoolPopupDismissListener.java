/*
 * When the school popup is dismissed, returns the school field's background to the closed drawable
 * so it no longer looks open.
 */
package com.talvedex.android.ui.activity;

import android.widget.PopupWindow;

import com.talvedex.android.ui.R;

class SchoolPopupDismissListener implements PopupWindow.OnDismissListener {
	final SetClassDialogActivity activity;
	
	SchoolPopupDismissListener(SetClassDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.school.setBackgroundResource(R.drawable.join_tv_close);
				
	}
}
