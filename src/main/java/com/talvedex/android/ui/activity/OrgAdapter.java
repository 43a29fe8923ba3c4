/*
 * Adapts JoinActivity's OrgList into rows of organisation names. The activity's field is read on
 * every call, so a list replaced by OrgListTask shows on the next redraw. getView builds a new row
 * each time without reusing convertView, and the static row helper is shared with RoleAdapter so
 * both pickers look alike.
 */
package com.talvedex.android.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvedex.android.utils.CommonUtils;

/**
 * 组织列表：the organisations JoinActivity offers, by name.
 */
class OrgAdapter extends BaseAdapter {

	private final JoinActivity activity;

	OrgAdapter(JoinActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// OrgList must be set before this is called; OrgListTask leaves it unset when the reply is
		// not a JSON array.
		return activity.OrgList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.OrgList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return row(activity, activity.OrgList.get(position).getOrgName());
	}

	/** One plain text row, as the registration screen's pickers have them. */
	static TextView row(JoinActivity activity, String text) {
		TextView view = new TextView(activity);
		// Padding is in pixels derived from dp. If dp5 comes to 10 px on a 2x screen, the row gets
		// 40 px on the left, 10 px at the top and bottom, and none on the right.
		int dp5 = CommonUtils.dpToPx(activity, 5.0F);
		view.setPadding(4 * dp5, dp5, 0, dp5);
		view.setTextSize(16);
		view.setTextColor(Color.BLACK);
		view.setText(text);
		return view;
	}
}
