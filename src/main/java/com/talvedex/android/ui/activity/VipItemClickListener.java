package com.talvedex.android.ui.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Row taps of the VIP level list. A level only shows what it gives; like the rows of the points
 * history (UserIntegralDetailActivity.onItemClick), a tap opens nothing.
 */
class VipItemClickListener implements AdapterView.OnItemClickListener {
	final VipDetailListActivity activity;

	VipItemClickListener(VipDetailListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
