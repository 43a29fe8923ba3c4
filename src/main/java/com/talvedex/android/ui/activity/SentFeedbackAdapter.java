package com.talvedex.android.ui.activity;

import android.widget.ArrayAdapter;

/** The receive filter's choices in FileCodeActivity's popup (已接收, 未接收). */
class SentFeedbackAdapter extends ArrayAdapter<String> {

	SentFeedbackAdapter(FileCodeActivity activity) {
		super(activity, android.R.layout.simple_list_item_1, activity.isReceive);
	}
}
