/*
 * Opens ChatActivity for the tapped row, passing the matching entry of RecentMsgFragment's static
 * recentItems as the "recentInfo" extra.
 */
package com.talvedex.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talvedex.android.ui.activity.ChatActivity;

/**
 * Opens the chat of the tapped recent conversation.
 */
class RecentItemClickListener implements AdapterView.OnItemClickListener {
	private final RecentMsgFragment fragment;

	RecentItemClickListener(RecentMsgFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(fragment.mActivity, ChatActivity.class);
		// recentItems is static and shared, so the position matches only while it holds the rows
		// as shown.
		intent.putExtra("recentInfo", RecentMsgFragment.recentItems.get(position));
		fragment.startActivity(intent);
	}
}
