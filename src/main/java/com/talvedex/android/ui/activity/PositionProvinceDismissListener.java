/*
 * Restores the province field's closed-state background whenever the province popup is dismissed,
 * including after an item pick calls dismiss().
 */
package com.talvedex.android.ui.activity;

import android.widget.PopupWindow;

import com.talvedex.android.ui.R;

class PositionProvinceDismissListener implements PopupWindow.OnDismissListener {

	final SetPositionActivity activity;

	PositionProvinceDismissListener(SetPositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.province.setBackgroundResource(R.drawable.join_tv_close);
	}
}
