/*
 * Gives Gson the runtime type List<CityBean> for parsing a district list; the DistrictTask passed
 * in is kept.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.databean.CityBean;

import java.util.List;

/**
 * 二级联动地点列表
 */
class PositionDistrictListTypeToken extends TypeToken<List<CityBean>> {

	final SetPositionActivity.DistrictTask task;

	PositionDistrictListTypeToken(SetPositionActivity.DistrictTask task) {
		this.task = task;
	}
}
