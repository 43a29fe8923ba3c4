package com.talvedex.android.ui.activity;

import android.widget.PopupWindow;

import com.talvedex.android.R;

/** The receive filter's popup closed: its arrow points down again. */
class ReceivePopupDismissListener implements PopupWindow.OnDismissListener {
	private final FileCodeActivity activity;

	ReceivePopupDismissListener(FileCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.isreveive.setBackgroundResource(R.drawable.down_jt72);
	}
}
