/*
 * Behaves like GroupClickBlockListener: every group click returns true whatever its position or
 * id, so the list never runs its own expand and collapse handling.
 */
package com.talvedex.android.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;

// Consumes group clicks so groups cannot be collapsed
class GroupClickSwallowListener implements ExpandableListView.OnGroupClickListener {
	final KuaiBoPushActivity activity;

	GroupClickSwallowListener(KuaiBoPushActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
		return true;
	}
}
