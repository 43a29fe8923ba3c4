/*
 * Backs an expandable contact picker: groups come from a list, each group's users from a map keyed
 * by the group, and checked holds the picks per group. Group rows are recycled TextViews showing
 * the group name; child rows are new CheckBoxes each time, set from checked and writing every
 * toggle back into it. getChildrenMap hands out that live map itself, so callers read the current
 * picks.
 */
package com.talvedex.android.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.talvedex.android.bean.GroupUserBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The organisation's groups with their users, each user with a check box; getChildrenMap() holds
 * the checked users of each group.
 */
public class ContactsExpandableAdapter extends BaseExpandableListAdapter {
	private final Activity activity;
	private final ArrayList<GroupUserBean> groups;
	private final HashMap<GroupUserBean, ArrayList<GroupUserBean>> users;
	/**
	 * Groups and users are map keys and are matched with contains and remove, so GroupUserBean's
	 * equals and hashCode decide which rows count as checked.
	 */
	private final HashMap<GroupUserBean, ArrayList<GroupUserBean>> checked = new HashMap<GroupUserBean, ArrayList<GroupUserBean>>();

	public ContactsExpandableAdapter(Activity activity, ArrayList<GroupUserBean> groups,
			HashMap<GroupUserBean, ArrayList<GroupUserBean>> users) {
		this.activity = activity;
		this.groups = groups;
		this.users = users;
	}

	public HashMap<GroupUserBean, ArrayList<GroupUserBean>> getChildrenMap() {
		return checked;
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		ArrayList<GroupUserBean> list = users.get(groups.get(groupPosition));
		// A group with no entry in the users map shows no children.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return users.get(groups.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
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
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
		tv.setPadding(60, 16, 16, 16);
		tv.setText(groups.get(groupPosition).getName());
		return tv;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		final GroupUserBean group = groups.get(groupPosition);
		final GroupUserBean user = users.get(group).get(childPosition);
		// A fresh CheckBox is built on every call and convertView is not used, so no listener from
		// an earlier row can fire for this one.
		CheckBox box = new CheckBox(activity);
		box.setText(user.getName());
		// The state is set before the listener is attached, so restoring it writes nothing back
		// into checked.
		box.setChecked(checked.containsKey(group) && checked.get(group).contains(user));
		box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				if (!checked.containsKey(group)) {
					checked.put(group, new ArrayList<GroupUserBean>());
				}
				// Removing first and adding only when checked keeps each user in the list at most
				// once: checking twice still leaves one entry, and unchecking drops it.
				checked.get(group).remove(user);
				if (isChecked) {
					checked.get(group).add(user);
				}
			}
		});
		return box;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
