/*
 * Captures the same type as ExamsCityListTypeToken: a Gson token for List<CityBean> holding a
 * LoadPapersTask reference.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.databean.CityBean;

import java.util.List;

class ExamsCityTypeToken extends TypeToken<List<CityBean>> {
	final ExamsActivity.LoadPapersTask task;

	ExamsCityTypeToken(ExamsActivity.LoadPapersTask task) {
		super();
		this.task = task;
	}
}
