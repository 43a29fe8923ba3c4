package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.PositionBean;

import java.util.List;

/** 二级联动地点列表 */
class CityPositionListTypeToken extends TypeToken<List<PositionBean>> {
	final SetPersonalSchoolInfoActivity.DistrictLoadTask task;

	CityPositionListTypeToken(SetPersonalSchoolInfoActivity.DistrictLoadTask task) {
		this.task = task;
	}
}
