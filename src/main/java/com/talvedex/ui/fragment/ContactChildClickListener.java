/*
 * Handles a tap on a contact row by starting ChatActivity with the tapped ContactUser as its
 * "userInfo" extra.
 */
package com.talvedex.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.talvedex.android.ui.activity.ChatActivity;

/**
 * Opens the chat with the tapped contact.
 */
class ContactChildClickListener implements ExpandableListView.OnChildClickListener {
	/**
	 * Read for its activity, adapter and startActivity.
	 */
	private final TongXunLuFragment fragment;

	ContactChildClickListener(TongXunLuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		Intent intent = new Intent(fragment.mActivity, ChatActivity.class);
		// ContactUser is Serializable, so it travels whole in the intent.
		intent.putExtra("userInfo", fragment.mAdapter.getChild(groupPosition, childPosition));
		fragment.startActivity(intent);
		// Returning true marks the click as handled.
		return true;
	}
}
