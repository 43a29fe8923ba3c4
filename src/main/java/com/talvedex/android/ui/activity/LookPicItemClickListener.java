/*
 * On a card tap, stores the position on the activity, then sends the user to login or checks
 * whether that card is purchased.
 */
package com.talvedex.android.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

class LookPicItemClickListener implements AdapterView.OnItemClickListener {
	final LookPicActivity activity;

	LookPicItemClickListener(LookPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// pos is set before either branch, so it holds the tapped card even when the login path is
		// taken.
		activity.pos = position;
		String eduPhone = activity.mBaseSpUtils.getString("edu_user_code");
		// Not logged in: ask for login before checking the purchase
		if (TextUtils.isEmpty(eduPhone)) {
			activity.goEduLoginActivity();
		} else {
			activity.isPurchased(eduPhone, position);
		}
	}
}
