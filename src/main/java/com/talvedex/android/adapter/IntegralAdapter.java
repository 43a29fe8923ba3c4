/*
 * Backs a list of point packages. setIntegrals swaps in a list and redraws, and getView fills one
 * recycled row per bean with its score and price.
 */
package com.talvedex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvedex.android.databean.IntegralBean;
import com.talvedex.android.ui.R;

import java.util.ArrayList;

public class IntegralAdapter extends BaseAdapter {
	private ArrayList<IntegralBean> integrals;
	private LayoutInflater inflater;

	public IntegralAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Keeps the given list itself, not a copy. Passing null empties the list view, because
	 * getCount then reports 0.
	 */
	public void setIntegrals(ArrayList<IntegralBean> integrals) {
		this.integrals = integrals;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return integrals == null ? 0 : integrals.size();
	}

	@Override
	public Object getItem(int position) {
		return integrals == null ? null : integrals.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// There is no null check here because, with a null list, getCount is 0 and the list view
		// asks for no rows.
		final IntegralBean bean = integrals.get(position);
		ViewHolder holder = null;

		// A row is inflated only when no recycled view is offered. The holder caches the two text
		// views in the view's tag, so reused rows skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.purchase_item, parent,
					false);
			holder.score = (TextView) convertView
					.findViewById(R.id.tv_purchase_item_integral);
			holder.amount = (TextView) convertView
					.findViewById(R.id.tv_purchase_item_amount);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.score.setText(bean.getIntegralScore() + "积分");
		holder.amount.setText("￥" + bean.getAmount());
		return convertView;
	}

	class ViewHolder {
		TextView score;
		TextView amount;
	}
}
