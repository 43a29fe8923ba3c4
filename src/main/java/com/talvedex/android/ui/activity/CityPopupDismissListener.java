/*
 * When the city popup closes, resets the city field's background to the closed drawable so it no
 * longer looks open.
 */
package com.talvedex.android.ui.activity;

import android.widget.PopupWindow;

import com.talvedex.android.ui.R;

class CityPopupDismissListener implements PopupWindow.OnDismissListener {
	final SetClassDialogActivity activity;
	
	CityPopupDismissListener(SetClassDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.city.setBackgroundResource(R.drawable.join_tv_close);
				
	}
}
