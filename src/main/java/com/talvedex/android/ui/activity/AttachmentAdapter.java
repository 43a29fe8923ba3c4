/*
 * Turns a list of AttachmentBean into rows of the platform's one-line text layout, one per
 * attachment. Each row shows a name and carries its bean as the view tag, so the one shared click
 * listener can tell from the tapped view which attachment was chosen.
 */
package com.talvedex.android.ui.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvedex.android.databean.AttachmentBean;

import java.util.ArrayList;

/** Rows of a message's attachments: each one's name; a tap on a row goes to the listener. */
class AttachmentAdapter extends BaseAdapter {
	private final Activity activity;
	private final View.OnClickListener listener;
	private final ArrayList<AttachmentBean> list;

	AttachmentAdapter(Activity activity, View.OnClickListener listener, ArrayList<AttachmentBean> list) {
		this.activity = activity;
		this.listener = listener;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated and given the listener only when it is new. A reused row keeps
			// that listener, and its tag is refreshed below.
			convertView = activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
			convertView.setOnClickListener(listener);
		}
		// The name comes from getAttachmentName when that is non-null; otherwise getAttachName is
		// shown.
		AttachmentBean attachment = list.get(position);
		((TextView) convertView).setText(attachment.getAttachmentName() != null
				? attachment.getAttachmentName() : attachment.getAttachName());
		// Set on every bind, because a reused row still holds the bean of the attachment it showed
		// before.
		convertView.setTag(attachment);
		return convertView;
	}
}
