/*
 * Feeds a grid of launcher modules. setItems replaces the item list and redraws. Each cell shows a
 * module's icon as its background and the module's name as its title, and cells are reused through
 * a tag-stored holder.
 */
package com.talvedex.android.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvedex.android.bean.LauncherItemBean;
import com.talvedex.android.ui.R;

import java.util.ArrayList;

public class LauncherGridAdapter extends BaseAdapter {
	LayoutInflater inflater;
	Context context;
	ArrayList<LauncherItemBean> items;
	Resources resources;

	public LauncherGridAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		resources = context.getResources();
	}

	/**
	 * Keeps the caller's list. Null leaves the grid empty, since getCount then returns 0.
	 */
	public void setItems(ArrayList<LauncherItemBean> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public int getCount() {
		return items == null ? 0 : items.size();
	}

	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	/**
	 * Ids are just positions, so they change whenever the list is replaced or reordered.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final LauncherItemBean bean = items.get(position);
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_model_gv, parent,
					false);
			holder.title = (TextView) convertView
					.findViewById(R.id.tv_item_model_gv_name);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.iv_item_model_gv_icon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}

		// Every cell, new or recycled, gets both its icon and its title set again, so nothing from
		// a previous item remains.
		holder.icon.setBackgroundResource(bean.getICON());
		holder.title.setText(bean.getMODULENAME());
		return convertView;
	}

	class ViewHolder {
		ImageView icon;
		TextView title;
	}
}
