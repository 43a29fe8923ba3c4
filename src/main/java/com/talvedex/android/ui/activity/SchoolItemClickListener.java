/*
 * Applies a tapped school entry as the post's tag: the string at that index in mSchoolList is
 * shown in push_tags, stored in tags, and then the picker popup closes.
 */
package com.talvedex.android.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class SchoolItemClickListener implements AdapterView.OnItemClickListener {
	final KuaiBoPushWriteActivity activity;

	SchoolItemClickListener(KuaiBoPushWriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		String tags = activity.mSchoolList.get(index);
		activity.push_tags.setText(tags);
		activity.tags = tags;
		activity.pwSchool.dismiss();
	}
}
