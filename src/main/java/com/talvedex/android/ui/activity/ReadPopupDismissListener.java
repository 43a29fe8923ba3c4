package com.talvedex.android.ui.activity;

import android.widget.PopupWindow;

import com.talvedex.android.R;

/** The read filter's popup closed: its arrow points down again. */
class ReadPopupDismissListener implements PopupWindow.OnDismissListener {
	private final FileCodeActivity activity;

	ReadPopupDismissListener(FileCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.isread.setBackgroundResource(R.drawable.down_jt72);
	}
}
