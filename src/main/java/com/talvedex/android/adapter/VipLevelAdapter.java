package com.talvedex.android.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvedex.android.databean.VipBean;

import java.util.ArrayList;

/**
 * The VIP levels: per row the level and its name, the discount it gives and the money it needs.
 */
public class VipLevelAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<VipBean> levels;

	public VipLevelAdapter(Activity activity) {
		this.inflater = LayoutInflater.from(activity);
	}

	/** Shows the given levels (the list itself is kept, not a copy). */
	public void setData(ArrayList<VipBean> levels) {
		this.levels = levels;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return levels == null ? 0 : levels.size();
	}

	@Override
	public Object getItem(int position) {
		return levels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		VipBean level = levels.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText("VIP" + level.getVIPLEVEL() + " "
				+ level.getLEVELNAME());
		((TextView) convertView.findViewById(android.R.id.text2)).setText("折扣：" + level.getDISCOUNT()
				+ "  需充值：" + level.getNEEDMENOY() + "元");
		return convertView;
	}
}
