/*
 * Fills one grid page of an emoticon keyboard from the application's face map, whose entries are
 * put into a list at construction in the entry set's iteration order. Each page shows up to 20
 * faces starting at page times 20, then a delete cell.
 */
package com.talvedex.android.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvedex.android.app.DemoApplication;

import java.util.ArrayList;
import java.util.Map;

/**
 * One page of emoticons: 20 faces of the application's face map, then the delete key (id 20).
 */
public class FaceGridAdapter extends BaseAdapter {
	private static final int PAGE_SIZE = 20;
	private final Activity activity;
	private final int page;
	private final ArrayList<Map.Entry<String, Integer>> faces;

	public FaceGridAdapter(Activity activity, int page) {
		this.activity = activity;
		this.page = page;
		faces = new ArrayList<Map.Entry<String, Integer>>(DemoApplication.getInstance().getFaceMap().entrySet());
	}

	@Override
	public int getCount() {
		return PAGE_SIZE + 1;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(10);
		// The list index is page * 20 + position, so page 2, position 5 picks entry 45; cells past
		// the end of the list stay blank.
		int index = page * PAGE_SIZE + position;
		if (position == PAGE_SIZE) {
			tv.setText("删除");
			tv.setBackgroundDrawable(null);
		} else if (index < faces.size()) {
			String key = faces.get(index).getKey();
			// The label drops the key's first and last characters, so a four-character key shows
			// its middle two, over the face's drawable as background.
			tv.setText(key.substring(1, key.length() - 1));
			tv.setBackgroundResource(faces.get(index).getValue());
		} else {
			tv.setText("");
			tv.setBackgroundDrawable(null);
		}
		return tv;
	}
}
