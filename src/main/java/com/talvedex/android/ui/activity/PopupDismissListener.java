package com.talvedex.android.ui.activity;

import android.widget.PopupWindow;

/**
 * Closing SendMsgActivity's type popup takes the type field out of its open look.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
	final SendMsgActivity activity;

	PopupDismissListener(SendMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.tv_type.setBackgroundResource(0);
	}
}
