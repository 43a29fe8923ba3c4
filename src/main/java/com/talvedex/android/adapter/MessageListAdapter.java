/*
 * Feeds a ListView from a list of MessageBean held by reference. setData swaps in the caller's
 * list and asks the view to redraw. getView fills a recycled two-line platform row for each
 * position, and item ids equal positions.
 */
package com.talvedex.android.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvedex.android.databean.MessageBean;
import com.talvedex.android.utils.DateUtils;

import java.util.ArrayList;

/**
 * Rows of an OA message box: the title, then the sender and the time; a checked message
 * (bgc 1, in edit mode) is shaded.
 */
public class MessageListAdapter extends BaseAdapter {
	private final Activity activity;
	/**
	 * Starts empty, so no rows show until setData is called. setData keeps the caller's list
	 * itself, so later changes to that list show only after notifyDataSetChanged.
	 */
	private ArrayList<MessageBean> list = new ArrayList<MessageBean>();

	public MessageListAdapter(Activity activity) {
		this.activity = activity;
	}

	public void setData(ArrayList<MessageBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	/** Same as setData. */
	public void setList(ArrayList<MessageBean> list) {
		setData(list);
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
			convertView = activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		MessageBean msg = list.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(msg.getFileTitle());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(msg.getSenderName() + "  "
				+ DateUtils.format(msg.getCreateTime()));
		// Both branches are needed because rows are recycled: without the transparent reset, a row
		// once shaded for a checked message would stay shaded when reused for an unchecked one.
		convertView.setBackgroundColor(msg.getBgc() == 1 ? Color.parseColor("#FFEAD7") : Color.TRANSPARENT);
		return convertView;
	}
}
