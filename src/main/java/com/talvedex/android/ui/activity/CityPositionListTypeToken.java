/*
 * Captures the generic type List<CityBean> at runtime so Gson can parse a JSON array into CityBean
 * items; it keeps the DistrictLoadTask passed in.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.databean.CityBean;

import java.util.List;

/** 二级联动地点列表 */
class CityPositionListTypeToken extends TypeToken<List<CityBean>> {
	final SetPersonalSchoolInfoActivity.DistrictLoadTask task;

	CityPositionListTypeToken(SetPersonalSchoolInfoActivity.DistrictLoadTask task) {
		this.task = task;
	}
}
