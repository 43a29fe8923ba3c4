package com.talvedex.android.ui.activity;

import android.widget.ArrayAdapter;

/** The read filter's choices in FileCodeActivity's popup (已阅读, 未阅读). */
class ReadFeedbackAdapter extends ArrayAdapter<String> {

	ReadFeedbackAdapter(FileCodeActivity activity) {
		super(activity, android.R.layout.simple_list_item_1, activity.isRead);
	}
}
