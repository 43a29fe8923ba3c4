package com.talvedex.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * Offers to delete the held recent conversation: the delete popup, tagged with the conversation,
 * shows over its row.
 */
class RecentItemLongClickListener implements AdapterView.OnItemLongClickListener {
	private final RecentMsgFragment fragment;

	RecentItemLongClickListener(RecentMsgFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.delPop.getContentView().setTag(RecentMsgFragment.recentItems.get(position));
		fragment.delPop.showAsDropDown(view, fragment.screenWidth / 2, -fragment.itemHeight / 2);
		return true;
	}
}
