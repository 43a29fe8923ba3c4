/*
 * Closes SignInActivity by calling finish() when the close button is clicked.
 */
package com.talvedex.android.ui.activity;

import android.view.View;

/**
 * 点击关闭按钮事件监听器
 */
class SignInCloseClickListener implements View.OnClickListener {

	final SignInActivity activity;

	SignInCloseClickListener(SignInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
