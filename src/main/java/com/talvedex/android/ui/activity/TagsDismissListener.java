/*
 * When the tags popup closes, resets the tags field background to its closed drawable, however the
 * popup was dismissed.
 */
package com.talvedex.android.ui.activity;

import android.widget.PopupWindow;

import com.talvedex.android.ui.R;

class TagsDismissListener implements PopupWindow.OnDismissListener {
	final KuaiBoPushWriteActivity activity;

	TagsDismissListener(KuaiBoPushWriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.push_tags.setBackgroundResource(R.drawable.join_tv_close);
	}
}
