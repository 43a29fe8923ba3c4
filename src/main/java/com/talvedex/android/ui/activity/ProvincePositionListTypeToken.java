/*
 * Captures List<CityBean> as a runtime type so Gson can parse a JSON array of places into CityBean
 * items; it keeps the CityLoadTask passed in.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.databean.CityBean;

import java.util.List;

/**
 * 二级联动地点列表
 */
class ProvincePositionListTypeToken extends TypeToken<List<CityBean>> {
	final SetPersonalSchoolInfoActivity.CityLoadTask task;

	ProvincePositionListTypeToken(SetPersonalSchoolInfoActivity.CityLoadTask task) {
		this.task = task;
	}
}
