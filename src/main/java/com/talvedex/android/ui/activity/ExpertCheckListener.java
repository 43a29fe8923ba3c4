/*
 * Keeps the owning activity's answers collection in step with one checkbox: checking adds this
 * listener's ExpertBean, and unchecking removes it, reached through the adapter's activity field.
 */
package com.talvedex.android.ui.activity;

import android.widget.CompoundButton;

import com.talvedex.android.bean.ExpertBean;

class ExpertCheckListener implements CompoundButton.OnCheckedChangeListener{
	private final ExpertBean bean;
	final CompositionGuideActivity.ExpertAdapter expertAdapter;
	ExpertCheckListener(CompositionGuideActivity.ExpertAdapter expertAdapter,
			ExpertBean bean) {
		this.expertAdapter = expertAdapter;
		this.bean = bean;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){
			expertAdapter.activity.answers.add(bean);
		}else{
			expertAdapter.activity.answers.remove(bean);
		}
	}
}
