package com.talvedex.android.ui.activity;

import android.view.View;
import android.widget.AdapterView;

/** A read filter picked: only receivers who read (1) or did not read (0) the message, from page 1. */
class ReadItemClickListener implements AdapterView.OnItemClickListener {
	private final FileCodeActivity activity;

	ReadItemClickListener(FileCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.isreaded = position == 0 ? "1" : "0";
		activity.isread.setText(activity.isRead.get(position));
		activity.popupWindowr.dismiss();
		FileCodeActivity.pagenum = 1;
		activity.initData();
	}
}
