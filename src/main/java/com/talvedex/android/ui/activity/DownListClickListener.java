/*
 * Opens the download list from the play screen with a push-down transition, first dismissing the
 * toast popup if it is showing.
 */
package com.talvedex.android.ui.activity;

import android.content.Intent;
import android.view.View;

import com.talvedex.android.ui.R;

/**
 * 下载列表点击事件
 * 
 */
class DownListClickListener implements View.OnClickListener {

	private final EduPlayActivity activity;

	DownListClickListener(EduPlayActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The null check covers a popup that was never created.
		if (activity.toastWindow != null && activity.toastWindow.isShowing()) {
			activity.toastWindow.dismiss();
		}
		Intent intent_down = new Intent(activity, EduDownListActivity.class);
		activity.startActivity(intent_down);
		// overridePendingTransition follows startActivity so the animation applies to that
		// transition.
		activity.overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
	}
}
