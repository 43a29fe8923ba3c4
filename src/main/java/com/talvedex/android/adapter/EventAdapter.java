/*
 * List adapter that shows one row per event: the subject name, then the start and end times
 * formatted by DateUtils behind fixed labels. setEvents replaces the list and refreshes the view,
 * and a null list reports zero rows.
 */
package com.talvedex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvedex.android.bean.EventBean;
import com.talvedex.android.ui.R;
import com.talvedex.android.utils.DateUtils;

import java.util.ArrayList;

public class EventAdapter extends BaseAdapter{
	
    ArrayList<EventBean> events;
	
	LayoutInflater inflater;

	class EventViewHolder
	{
		TextView name;
		TextView begin;
		TextView end;
	}
	
	public EventAdapter(Context context)
	{
		inflater = LayoutInflater.from(context);
	}
	
	public void setEvents(ArrayList<EventBean> events)
	{
		this.events = events;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return events == null ? 0 : events.size();
	}

	@Override
	public Object getItem(int position) {
		return events == null ? null : events.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The list view only asks for positions below getCount, so events is non-null whenever
		// this runs.
		EventBean eventBean = events.get(position);
		EventViewHolder holder;
		// A new row is inflated and its three text views are cached in a holder kept as the tag.
		// Recycled rows reuse that holder, so findViewById runs once per row view.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.event_item, parent, false);
			holder = new EventViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.event_item_name);
			holder.begin = (TextView) convertView.findViewById(R.id.event_item_begin);
			holder.end = (TextView) convertView.findViewById(R.id.event_item_end);
			convertView.setTag(holder);
		} else {
			holder = (EventViewHolder) convertView.getTag();
		}
		holder.name.setText(eventBean.getSUBJECTNAME());
		holder.begin.setText("开始时间：" + DateUtils.format(eventBean.getBEGINTIME()));
		holder.end.setText("结束时间：" + DateUtils.format(eventBean.getENDTIME()));
		return convertView;
	}
}
