/*
 * Adapts JoinActivity's RoleList into rows of role names, reading the activity's field on each
 * call. Each row is drawn with OrgAdapter.row so it matches the organisation picker.
 */
package com.talvedex.android.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 角色列表：the roles of the chosen organisation, by name.
 */
class RoleAdapter extends BaseAdapter {

	private final JoinActivity activity;

	RoleAdapter(JoinActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.RoleList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.RoleList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is built on every call, and convertView is not reused.
		return OrgAdapter.row(activity, activity.RoleList.get(position).getRoleName());
	}
}
