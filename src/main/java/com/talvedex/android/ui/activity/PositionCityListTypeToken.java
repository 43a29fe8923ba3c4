/*
 * Gives Gson the runtime type List<CityBean> for parsing a city list; the CityTask passed in is
 * kept.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.databean.CityBean;

import java.util.List;

/**
 * 二级联动地点列表
 */
class PositionCityListTypeToken extends TypeToken<List<CityBean>> {
	final SetPositionActivity.CityTask task;

	PositionCityListTypeToken(SetPositionActivity.CityTask task) {
		this.task = task;
	}
}
