/*
 * Photo-popup button that starts PhotoListActivity with the extra FROM=KuaiBo, using the popup's
 * activity as context, and then dismisses the popup.
 */
package com.talvedex.android.ui.activity;

import android.content.Intent;
import android.view.View;

class OpenPhotoListClickListener implements View.OnClickListener {
	final KuaiBoPushWriteActivity.PhotoPopupWindow popup;

	OpenPhotoListClickListener(KuaiBoPushWriteActivity.PhotoPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(popup.activity, PhotoListActivity.class);
		intent.putExtra("FROM", "KuaiBo");
		popup.activity.startActivity(intent);
		popup.dismiss();
	}
}
