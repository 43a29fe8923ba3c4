/*
 * Shows a shared LinkedList of RecentInfo as plain text rows. The adapter keeps the caller's list
 * itself, so changes to it appear after notifyDataSetChanged, and each row is one TextView, reused
 * when the recycled view is one.
 */
package com.talvedex.android.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvedex.android.xmpp.model.RecentInfo;
import com.talvedex.android.xmpp.util.JidUtil;

import java.util.LinkedList;

/**
 * Recent conversations: the user's or room's name, then the last sender and content.
 */
public class RecentMsgAdapter extends BaseAdapter {
	private final Activity activity;
	private final LinkedList<RecentInfo> items;

	public RecentMsgAdapter(Activity activity, LinkedList<RecentInfo> items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public RecentInfo getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
		tv.setPadding(16, 16, 16, 16);
		RecentInfo info = items.get(position);
		// Group rows are titled by username and person rows by nickname; if that is null or empty,
		// the name part of the jid is used instead.
		String title = "group".equals(info.getType()) ? info.getUsername() : info.getNickname();
		if (title == null || title.length() == 0) {
			title = JidUtil.getName(info.getJid());
		}
		tv.setText(title + "\n" + ("group".equals(info.getType()) ? info.getNickname() + "：" : "") + info.getContent());
		return tv;
	}
}
