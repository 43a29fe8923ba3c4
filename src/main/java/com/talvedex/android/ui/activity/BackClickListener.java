package com.talvedex.android.ui.activity;

import android.view.View;

/**
 * The title bar's back button of VipDetailListActivity: leaves the list as the back key does.
 */
class BackClickListener implements View.OnClickListener {
	final VipDetailListActivity activity;

	BackClickListener(VipDetailListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
