package com.talvedex.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * List adapter over one row layout: rows come from ViewHolder.get and subclasses fill them in
 * initViews.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected Context context;
	private final int layoutId;
	private ArrayList<T> list;

	public BaseListAdapter(Context context, int layoutId) {
		this.context = context;
		this.layoutId = layoutId;
	}

	/** Shows the given items (the list itself is kept, not a copy). */
	public void update(ArrayList<T> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId, position);
		initViews(holder, getItem(position));
		return holder.getItemView();
	}

	/** Fills one row's views from its item. */
	public abstract void initViews(ViewHolder holder, T item);
}
