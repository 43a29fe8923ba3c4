package com.talvedex.android.ui.activity;

import android.view.View;
import android.widget.AdapterView;

/** A receive filter picked: only receivers who got (1) or did not get (0) the message, from page 1. */
class SentItemClickListener implements AdapterView.OnItemClickListener {
	private final FileCodeActivity activity;

	SentItemClickListener(FileCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.isreceived = position == 0 ? "1" : "0";
		activity.isreveive.setText(activity.isReceive.get(position));
		activity.popupWindow.dismiss();
		FileCodeActivity.pagenum = 1;
		activity.initData();
	}
}
