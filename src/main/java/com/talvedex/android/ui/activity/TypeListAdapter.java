/*
 * Backs SendMsgActivity's type popup by reading its typeList field on every call, so a list set
 * later is seen the next time the view asks for rows. Each row is a TextView with the category
 * name.
 */
package com.talvedex.android.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The message types of SendMsgActivity's type popup (its typeList).
 */
class TypeListAdapter extends BaseAdapter {
	final SendMsgActivity activity;

	TypeListAdapter(SendMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null typeList counts as zero rows.
		return activity.typeList == null ? 0 : activity.typeList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.typeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only if it is a TextView; otherwise a new one is made.
		TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
		tv.setPadding(16, 16, 16, 16);
		tv.setText(activity.typeList.get(position).getCategoryName());
		return tv;
	}
}
