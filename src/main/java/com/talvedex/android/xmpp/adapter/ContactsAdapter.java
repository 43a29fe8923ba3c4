/*
 * Shows roster groups and their users as a two-level expandable list in which every row carries a
 * check box. Ticking a box adds that group or user object to one of two sets the adapter keeps,
 * and the two getters read those sets back when a chat room's members are picked. Each row is
 * rebuilt from the sets on every call, so the ticks survive scrolling, and child clicks are left
 * to the list's own listener.
 */
package com.talvedex.android.xmpp.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvedex.android.xmpp.model.ContactGroup;
import com.talvedex.android.xmpp.model.ContactUser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Contacts by roster group, each group and each user with a check box (to pick a chat room's
 * members); tapping a user's name opens the chat.
 */
public class ContactsAdapter extends BaseExpandableListAdapter {
    private final ArrayList<ContactGroup> groups;
    private final Activity activity;
    /**
     * Membership is by the set's equals, which ContactGroup and ContactUser as shown don't
     * override, so the same JID loaded under two groups counts as two separate ticks.
     */
    private final Set<ContactGroup> checkedGroups = new HashSet<ContactGroup>();
    private final Set<ContactUser> checkedUsers = new HashSet<ContactUser>();

    public ContactsAdapter(ArrayList<ContactGroup> groups, Activity activity) {
        this.groups = groups;
        this.activity = activity;
    }

    /**
     * Walks groups rather than the set, so the result keeps the list's order.
     */
    public ArrayList<ContactGroup> getCheckedGroups() {
        ArrayList<ContactGroup> list = new ArrayList<ContactGroup>();
        for (ContactGroup group : groups) {
            if (checkedGroups.contains(group)) {
                list.add(group);
            }
        }
        return list;
    }

    public ArrayList<ContactUser> getCheckedUsers() {
        // A copy of the set, so its order follows hashing, not the list.
        return new ArrayList<ContactUser>(checkedUsers);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getUsers().size();
    }

    @Override
    public ContactGroup getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public ContactUser getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getUsers().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ContactGroup group = groups.get(groupPosition);
        // The label is the name with the user count in full-width brackets, e.g. "Friends（3）";
        // groups are indented 48 px and users 96 px.
        return row(group.getName() + "（" + group.getUsers().size() + "）", 48, checkedGroups, group);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        ContactUser user = getChild(groupPosition, childPosition);
        // A null user gives an empty label and a null key in checkedUsers.
        return row(user == null ? "" : user.getName(), 96, checkedUsers, user);
    }

    /** A check box (ticking it puts the item in the set) and the name. */
    private <T> View row(String text, int indent, final Set<T> checked, final T item) {
        // A fresh row on each call, with convertView ignored; the tick always comes from the set,
        // so no state can carry over from a recycled row.
        LinearLayout row = new LinearLayout(activity);
        row.setPadding(indent, 12, 12, 12);
        CheckBox box = new CheckBox(activity);
        // Without this the focusable check box would take the row's clicks, and the list's
        // child-click listener would not fire.
        box.setFocusable(false);
        // Set before the listener is attached, so restoring the tick doesn't call back into the
        // set.
        box.setChecked(checked.contains(item));
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                if (isChecked) {
                    checked.add(item);
                } else {
                    checked.remove(item);
                }
            }
        });
        TextView tv = new TextView(activity);
        tv.setText(text);
        row.addView(box);
        row.addView(tv);
        return row;
    }
}
