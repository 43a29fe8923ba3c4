package com.talvedex.android.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvedex.android.databean.IntegralDetailBean;

import java.util.ArrayList;

/**
 * The points history (积分明细): per row what the points were for (module, column, article) and
 * the points added or spent with the time.
 */
public class IntegralDetailAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<IntegralDetailBean> details;

	public IntegralDetailAdapter(Activity activity) {
		this.inflater = LayoutInflater.from(activity);
	}

	/** Shows the given rows (the list itself is kept, not a copy). */
	public void setData(ArrayList<IntegralDetailBean> details) {
		this.details = details;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return details == null ? 0 : details.size();
	}

	@Override
	public Object getItem(int position) {
		return details.get(position);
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
		IntegralDetailBean detail = details.get(position);
		// Type 1 adds points, type 2 spends them.
		String sign = "2".equals(detail.getINTEGRALDETAILTYPE()) ? "-" : "+";
		((TextView) convertView.findViewById(android.R.id.text1)).setText(detail.getMODULENAME() + " "
				+ detail.getCOLUMNNAME() + " " + detail.getARTICLENAME());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(sign + detail.getREALINTEGRAL() + "积分  "
				+ detail.getINTEGRALDETAILCREATETIME());
		return convertView;
	}
}
