/*
 * Group tap handler for the side menu: a group tap picks a screen rather than expanding the group.
 * It stores LeftOpen as 2 and maps the group's icon resource to a screen code for the fragment's
 * callback. It then resets the list's selected group and invalidates the adapter so the menu
 * redraws.
 */
package com.talvedex.android.ui.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import com.talvedex.android.databean.LeftGroupBean;
import com.talvedex.android.ui.R;

import java.util.ArrayList;

class LeftGroupClick
        implements ExpandableListView.OnGroupClickListener {
    final LeftFragment fragment;
    /**
     * Raw group list, as in the child handler; each item must be a LeftGroupBean or the cast in
     * onGroupClick throws.
     */
    private final ArrayList groups;

    LeftGroupClick(LeftFragment leftFragment, ArrayList arrayList) {
        this.fragment = leftFragment;
        this.groups = arrayList;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        LeftGroupBean group = (LeftGroupBean) this.groups.get(groupPosition);
        // This is stored before the switch, so a group with an unlisted icon still sets it. The
        // value 2 differs from the 1 that the expand grid writes.
        this.fragment.mPreference.putInt("LeftOpen", 2);
        // Icon ids are the keys: the office icon delivers 7 and the push icon delivers 12. Both
        // workshop icons deliver 22. An unmatched icon delivers nothing but still reaches the
        // reset below.
        switch (group.getImgResId()) {
            case R.drawable.laucher_icon_book_rl:
                this.fragment.mCallBack.deliver(17);
                break;
            case R.drawable.laucher_icon_edu:
                this.fragment.mCallBack.deliver(5);
                break;
            case R.drawable.laucher_love:
                this.fragment.mCallBack.deliver(16);
                break;
            case R.drawable.laucher_icon_look_pic:
                this.fragment.mCallBack.deliver(14);
                break;
            case R.drawable.laucher_book_shop:
                this.fragment.mCallBack.deliver(15);
                break;
            case R.drawable.laucher_icon_composition:
                this.fragment.mCallBack.deliver(18);
                break;
            case R.drawable.laucher_icon_workshop:
                this.fragment.mCallBack.deliver(22);
                break;
            case R.drawable.laucher_icon_sofa:
                this.fragment.mCallBack.deliver(21);
                break;
            case R.drawable.laucher_icon_contact_us:
                this.fragment.mCallBack.deliver(20);
                break;
            case R.drawable.laucher_icon_office:
                this.fragment.mCallBack.deliver(7);
                break;
            case R.drawable.laucher_icon_app:
                this.fragment.mCallBack.deliver(10);
                break;
            case R.drawable.laucher_icon_work_shop:
                this.fragment.mCallBack.deliver(22);
                break;
            case R.drawable.laucher_icon_activity:
                this.fragment.mCallBack.deliver(8);
                break;
            case R.drawable.laucher_icon_question:
                this.fragment.mCallBack.deliver(11);
                break;
            case R.drawable.laucher_icon_push:
                this.fragment.mCallBack.deliver(12);
                break;
            case R.drawable.laucher_icon_edu_word:
                this.fragment.mCallBack.deliver(13);
                break;
        }
        // Runs on every tap, matched or not, and selects the group at the fragment's
        // SELECT_GROUP_POSITION rather than the tapped group.
        this.fragment.mListView.setSelectedGroup(LeftFragment.SELECT_GROUP_POSITION);
        // Invalidation makes the list rebuild its views from the adapter.
        this.fragment.mAdapter.notifyDataSetInvalidated();
        // Returning true marks the click as handled, so the list does not expand or collapse the
        // group.
        return true;
    }
}
