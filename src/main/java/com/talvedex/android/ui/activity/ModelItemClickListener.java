/*
 * A tap in EduModelActivity's grid opens EduColumnActivity for that module. The icon, names, type
 * id and code of the ModelAndColumn at that position are copied into an EduModelBean, which is
 * sent as the MODEL_BEAN_FROM_EDU_MODEL extra.
 */
package com.talvedex.android.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talvedex.android.bean.EduModelBean;
import com.talvedex.android.bean.ModelAndColumn;
import com.talvedex.android.ui.fragment.WordCardFragment;

/**
 * 点击模块：打开该模块的栏目列表。
 */
class ModelItemClickListener implements AdapterView.OnItemClickListener {

	private final EduModelActivity activity;

	ModelItemClickListener(EduModelActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// This reads the same list that ModelListTask gives the adapter, so positions line up with
		// the grid.
		ModelAndColumn m = activity.list.get(position);
		EduModelBean model = new EduModelBean(m.getICON(), m.getMODULENAME(), m.getPARTNAME1(), m.getPARTNAME2(),
				m.getMODULETYPEID(), m.getMODULECODE());
		Intent intent = new Intent(activity, EduColumnActivity.class);
		intent.putExtra(WordCardFragment.MODEL_BEAN_FROM_EDU_MODEL, model);
		activity.startActivity(intent);
	}
}
