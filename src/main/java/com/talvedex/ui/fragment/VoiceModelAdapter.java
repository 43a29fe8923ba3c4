/*
 * Binds each EduModelBean to a grid cell for EduVoiceFragment: the module name fills the name
 * view, and the icon loads from a fixed CMS base address followed by the model's ICON path.
 */
package com.talvedex.ui.fragment;

import android.content.Context;

import com.talvedex.android.R;
import com.talvedex.android.adapter.BaseListAdapter;
import com.talvedex.android.adapter.ViewHolder;
import com.talvedex.android.bean.EduModelBean;

/**
 * 声音模块的格子：图标和模块名。
 */
class VoiceModelAdapter extends BaseListAdapter<EduModelBean> {

	final EduVoiceFragment fragment;

	VoiceModelAdapter(EduVoiceFragment fragment, Context context, int layoutId) {
		super(context, layoutId);
		this.fragment = fragment;
	}

	@Override
	public void initViews(ViewHolder holder, EduModelBean model) {
		// ICON is appended as a relative path, with no separator added.
		holder.setText2(R.id.tv_item_model_gv_name, model.getMODULENAME()).setImageUrl(R.id.iv_item_model_gv_icon,
				"http://cms.example/cms/" + model.getICON());
	}
}
