/*
 * Gson type token for a list of expert beans, created for the expert list task whose reference it
 * keeps.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.ExpertBean;

import java.util.List;

/**
 * 专家团队
 */
class ExpertListType extends TypeToken<List<ExpertBean>> {

	private final CompositionGuideActivity.ExpertListTask task;

	ExpertListType(CompositionGuideActivity.ExpertListTask task) {
		super();
		this.task = task;
	}
}
