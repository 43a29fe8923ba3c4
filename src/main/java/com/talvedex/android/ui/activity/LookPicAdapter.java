/*
 * Card list adapter that loads each row's image from a fixed card-server base joined with the
 * item's thumbnail path.
 */
package com.talvedex.android.ui.activity;

import android.content.Context;

import com.talvedex.android.adapter.BaseListAdapter;
import com.talvedex.android.adapter.ViewHolder;
import com.talvedex.android.bean.CardBean;
import com.talvedex.android.ui.R;

class LookPicAdapter extends BaseListAdapter<CardBean> {
	final LookPicActivity activity;

	LookPicAdapter(LookPicActivity activity, Context mAppContext, int item_lookpic) {
		super(mAppContext, item_lookpic);
		this.activity = activity;
	}

	@Override
	public void initViews(ViewHolder holder, CardBean item) {
		// getThumbUrl is appended as-is, so it must be a path relative to that base; no separator
		// is added.
		holder.setImageUrl(R.id.iv_lookpic_item_img, "http://look.campus-cards.example/card/" + item.getThumbUrl());
	}
}
