/*
 * Gson type token for List<CityBean>, kept with the LoadPapersTask that builds it, for parsing
 * city JSON arrays.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.databean.CityBean;

import java.util.List;

class ExamsCityListTypeToken extends TypeToken<List<CityBean>> {
	final ExamsActivity.LoadPapersTask task;

	ExamsCityListTypeToken(ExamsActivity.LoadPapersTask task) {
		super();
		this.task = task;
	}
}
