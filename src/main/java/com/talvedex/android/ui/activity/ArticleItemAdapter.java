/*
 * Binds each collected article bean to a list row, showing its title and its integral value as
 * text.
 */
package com.talvedex.android.ui.activity;

import android.content.Context;

import com.talvedex.android.adapter.BaseListAdapter;
import com.talvedex.android.adapter.ViewHolder;
import com.talvedex.android.bean.EduArticleBean;
import com.talvedex.android.ui.R;

class ArticleItemAdapter extends BaseListAdapter<EduArticleBean> {

	private final EduCollectListActivity activity;

	ArticleItemAdapter(EduCollectListActivity activity, Context context, int itemResId) {
		super(context, itemResId);
		this.activity = activity;
	}

	@Override
	public void initViews(ViewHolder vh, EduArticleBean bean) {
		vh.setText2(R.id.tv_column_item_name, bean.getCONTENTTITLE());
		// Concatenating an empty string turns the integral into text before it is set.
		vh.setText2(R.id.tv_column_item_integral, bean.getINTEGRAL() + "");
	}
}
