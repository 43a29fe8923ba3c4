/*
 * Binds each WordSummary to a cell laid out by item_word_grid, through BaseListAdapter's holder,
 * putting the WORD text into the cell's one text view.
 */
package com.talvedex.android.adapter;

import android.app.Activity;

import com.talvedex.android.databean.WordSummary;
import com.talvedex.android.ui.R;

/**
 * 全部汉字的宫格：one character a cell.
 */
public class WordGridAdapter extends BaseListAdapter<WordSummary> {

	public WordGridAdapter(Activity activity) {
		super(activity, R.layout.item_word_grid);
	}

	@Override
	public void initViews(ViewHolder holder, WordSummary item) {
		holder.setText2(R.id.tv_word_grid_word, item.getWORD());
	}
}
