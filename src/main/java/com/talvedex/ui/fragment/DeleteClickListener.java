/*
 * Removes the recent conversation tagged on the clicked view, closes the popup and reloads the
 * list.
 */
package com.talvedex.ui.fragment;

import android.view.View;

import com.talvedex.android.xmpp.model.RecentInfo;

/**
 * Deletes the recent conversation the delete popup was opened for.
 */
class DeleteClickListener implements View.OnClickListener {
	private final RecentMsgFragment fragment;

	DeleteClickListener(RecentMsgFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The view's tag must be the RecentInfo the popup was opened for.
		RecentInfo info = (RecentInfo) v.getTag();
		// Only the recent entry is deleted; messages stay.
		fragment.recentDB.delete(info.getJid());
		fragment.delPop.dismiss();
		// Reloads after the popup is dismissed, so the list shows the removal.
		fragment.getRecentItems();
	}
}
