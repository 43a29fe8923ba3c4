/*
 * Forwards a click on the password screen's submit button to the activity's commitMethod, which
 * does the submit work.
 */
package com.talvedex.android.ui.activity;

import android.view.View;

/**
 * 提交按钮点击事件
 * 
 */
class CommitClickListener implements View.OnClickListener {

	private final EditPasswordActivity activity;

	CommitClickListener(EditPasswordActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.commitMethod();
	}
}
