/*
 * Gives Gson the runtime type List<CityBean> for parsing a province list; the ProvinceTask passed
 * in is kept.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.databean.CityBean;

import java.util.List;

/**
 * 二级联动地点列表
 */
class PositionProvinceListTypeToken extends TypeToken<List<CityBean>> {

	final SetPositionActivity.ProvinceTask task;

	PositionProvinceListTypeToken(SetPositionActivity.ProvinceTask task) {
		this.task = task;
	}
}
