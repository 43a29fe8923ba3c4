/*
 * Closes the dialog activity with RESULT_OK and an isall extra set to true, telling the caller the
 * whole set was chosen.
 */
package com.talvedex.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 全集点击事件
 * 
 */
class SelectAllClickListener implements View.OnClickListener {

	private final CustomDialogActivity activity;

	SelectAllClickListener(CustomDialogActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("isall", true);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
