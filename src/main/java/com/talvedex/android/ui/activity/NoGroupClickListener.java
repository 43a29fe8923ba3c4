/*
 * Group click listener for an expandable list. It returns true for every group click, which
 * consumes the click, so no group ever expands or collapses on tap.
 */
package com.talvedex.android.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * 禁止折叠
 */
class NoGroupClickListener implements ExpandableListView.OnGroupClickListener{
    final WorkShopContentActivity activity;
    NoGroupClickListener(WorkShopContentActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
