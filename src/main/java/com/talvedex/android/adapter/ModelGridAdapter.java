/*
 * Binds each ModelAndColumn to one grid cell through BaseListAdapter's holder: the cell shows the
 * module name, and its icon is loaded from a server path with the item's ICON value appended.
 */
package com.talvedex.android.adapter;

import android.app.Activity;

import com.talvedex.android.R;
import com.talvedex.android.bean.ModelAndColumn;

/**
 * 所有分类：模块格子，图标和模块名。
 */
public class ModelGridAdapter extends BaseListAdapter<ModelAndColumn> {

	public ModelGridAdapter(Activity activity) {
		super(activity, R.layout.edu_model_list_gv_item);
	}

	@Override
	public void initViews(ViewHolder holder, ModelAndColumn model) {
		holder.setText2(R.id.tv_item_model_gv_name, model.getMODULENAME()).setImageUrl(R.id.iv_item_model_gv_icon,
				"http://cms.example/cms/" + model.getICON());
	}
}
