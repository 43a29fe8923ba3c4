/*
 * Backs a grid of check boxes, one per HuaCa option, and keeps the caller's selected list in step
 * with what the user ticks. The caller owns that list and reads the choices from it afterwards.
 */
package com.talvedex.android.reserch.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.talvedex.android.reserch.bean.HuaCa;

import java.util.ArrayList;

/**
 * 多选格子：每个选项一个勾选框，勾上的选项在 selected 里（按勾选的先后）。
 */
public class CaGridAdapter extends BaseAdapter {
	private final ArrayList<HuaCa> items;
	private final ArrayList<HuaCa> selected;
	private final Activity context;

	public CaGridAdapter(ArrayList<HuaCa> items, ArrayList<HuaCa> selected, Activity context) {
		this.items = items;
		this.selected = selected;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return items.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final HuaCa item = items.get(position);
		CheckBox box = convertView instanceof CheckBox ? (CheckBox) convertView : new CheckBox(context);
		// The listener is removed before setChecked, so restoring the state of a recycled box does
		// not fire the previous item's listener and change selected.
		box.setOnCheckedChangeListener(null);
		box.setText(item.getName());
		box.setChecked(selected.contains(item));
		box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				// Removing first keeps each option in the list at most once. An option that is
				// unticked and ticked again moves to the end.
				selected.remove(item);
				if (checked) {
					selected.add(item);
				}
			}
		});
		return box;
	}
}
