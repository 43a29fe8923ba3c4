/*
 * Cancels the column screen's dialog, the same dlg the pay button closes, when clicked.
 */
package com.talvedex.android.ui.activity;

import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {

	private final EduColumnActivity activity;

	DialogCancelClickListener(EduColumnActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dlg.cancel();
	}
}
