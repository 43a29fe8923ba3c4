/*
 * Shows chat messages as plain TextViews, one per message, reusing any TextView the list hands
 * back. Each row decides whether a message is the user's own by comparing its sender with the
 * username JidUtil takes from the stored user preference. Own messages are right-aligned with the
 * bare text; others are left-aligned behind the nickname, or the sender when the nickname is null
 * or empty.
 */
package com.talvedex.android.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.android.xmpp.model.ChatMessage;
import com.talvedex.android.xmpp.util.JidUtil;

import java.util.ArrayList;

/**
 * The messages of a conversation: the user's own on the right, the others' on the left with the
 * sender's name; an image shows as "[图片]".
 */
public class ChatMessageAdapter extends BaseAdapter {
	private final Activity activity;
	private ArrayList<ChatMessage> messages;

	public ChatMessageAdapter(Activity activity, ArrayList<ChatMessage> messages) {
		this.activity = activity;
		this.messages = messages;
	}

	public void updateMessages(ArrayList<ChatMessage> messages) {
		// The constructor's list is cleared and refilled rather than replaced, so whoever passed
		// it in sees the same contents.
		this.messages.clear();
		this.messages.addAll(messages);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public ChatMessage getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
		tv.setPadding(16, 8, 16, 8);
		ChatMessage msg = messages.get(position);
		String me = JidUtil.getUsername(PrefsUtils.getInstance(activity).getString("user"));
		boolean mine = me.equals(msg.getFrom());
		String content = msg.getFilePath() != null && msg.getFilePath().length() > 0 ? "[图片]" : msg.getContent();
		String name = msg.getNickname() == null || msg.getNickname().length() == 0 ? msg.getFrom() : msg.getNickname();
		tv.setGravity(mine ? Gravity.RIGHT : Gravity.LEFT);
		tv.setText(mine ? content : name + "：" + content);
		return tv;
	}
}
