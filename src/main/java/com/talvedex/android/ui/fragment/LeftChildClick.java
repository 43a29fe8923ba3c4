/*
 * Child tap handler for the side menu's expandable list. It looks up the tapped child's label in
 * the group list given at construction. Only the one label checked below opens SuggestActiivity;
 * other labels do nothing here.
 */
package com.talvedex.android.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.talvedex.android.databean.LeftGroupBean;
import com.talvedex.android.ui.activity.SuggestActiivity;

import java.util.ArrayList;

class LeftChildClick
        implements ExpandableListView.OnChildClickListener {
    final LeftFragment fragment;
    /**
     * Raw list that must hold LeftGroupBean items whose children are Strings; other types throw
     * ClassCastException in onChildClick.
     */
    private final ArrayList groups;

    LeftChildClick(LeftFragment leftFragment, ArrayList arrayList) {
        this.fragment = leftFragment;
        this.groups = arrayList;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        String child = (String) ((LeftGroupBean) this.groups.get(groupPosition)).getChildren().get(childPosition);
        if ("建议区".equals(child)) {
            Intent intent = new Intent(this.fragment.mActivity, SuggestActiivity.class);
            this.fragment.startActivity(intent);
        }
        // Returning false reports the click as unhandled.
        return false;
    }
}
