/*
 * Subclasses Gson's TypeToken so the generic superclass carries List<CityBean> at runtime; the
 * DistrictListTask given is only stored.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.databean.CityBean;

import java.util.List;

/**
 * Captures List<CityBean> for Gson and holds a DistrictListTask.
 */
class SetClassDialogCityListTypeToken extends TypeToken<List<CityBean>> {
	final SetClassDialogActivity.DistrictListTask task;
	
	SetClassDialogCityListTypeToken(SetClassDialogActivity.DistrictListTask task) {
		this.task = task;
	}
}
