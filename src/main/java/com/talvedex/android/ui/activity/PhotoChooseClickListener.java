/*
 * Photo-popup button that calls the write activity's photo() and dismisses the popup only after
 * that call returns.
 */
package com.talvedex.android.ui.activity;

import android.view.View;

class PhotoChooseClickListener implements View.OnClickListener {
	final KuaiBoPushWriteActivity.PhotoPopupWindow popup;

	PhotoChooseClickListener(KuaiBoPushWriteActivity.PhotoPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.activity.photo();
		popup.dismiss();
	}
}
