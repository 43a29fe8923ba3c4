/*
 * Fills each column row with the column's name and integral value, using the same row ids as the
 * article adapter.
 */
package com.talvedex.android.ui.activity;

import android.content.Context;

import com.talvedex.android.adapter.BaseListAdapter;
import com.talvedex.android.adapter.ViewHolder;
import com.talvedex.android.bean.EduColumnBean;
import com.talvedex.android.ui.R;

class ColumnAdapter extends BaseListAdapter<EduColumnBean> {

	private final EduColumnActivity activity;

	ColumnAdapter(EduColumnActivity activity, Context context, int itemResId) {
		super(context, itemResId);
		this.activity = activity;
	}

	@Override
	public void initViews(ViewHolder vh, EduColumnBean bean) {
		// The integral is turned into text by concatenating an empty string.
		vh.setText2(R.id.tv_column_item_integral, bean.getINTEGRAL() + "");
		vh.setText2(R.id.tv_column_item_name, bean.getCOLUMNSNAME());
	}
}
