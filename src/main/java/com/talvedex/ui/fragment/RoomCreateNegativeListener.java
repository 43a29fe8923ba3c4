/*
 * Cancel button of TongXunLuFragment's room dialog: it only dismisses the dialog, leaving the
 * fragment's checked contacts untouched.
 */
package com.talvedex.ui.fragment;

import android.content.DialogInterface;

/**
 * Closes TongXunLuFragment's room dialog.
 */
class RoomCreateNegativeListener implements DialogInterface.OnClickListener {
	private final TongXunLuFragment fragment;

	RoomCreateNegativeListener(TongXunLuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
