/*
 * Returning true for every group click marks it as handled, so ExpandableListView skips its
 * default expand and collapse toggling for all groups.
 */
package com.talvedex.android.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;

// Consumes group clicks so groups cannot be collapsed
class GroupClickBlockListener implements ExpandableListView.OnGroupClickListener {
	final KuaiBoPushActivity activity;

	GroupClickBlockListener(KuaiBoPushActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView expListView, View v, int groupPosition, long id) {
		return true;
	}
}
