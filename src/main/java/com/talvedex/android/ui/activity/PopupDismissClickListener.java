/*
 * Popup button that only dismisses the photo popup and leaves the write activity's state
 * unchanged.
 */
package com.talvedex.android.ui.activity;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {
	final KuaiBoPushWriteActivity.PhotoPopupWindow popup;

	PopupDismissClickListener(KuaiBoPushWriteActivity.PhotoPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
