package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.PositionBean;

import java.util.List;

/**
 * 二级联动地点列表
 */
class PositionDistrictListTypeToken extends TypeToken<List<PositionBean>> {

	final SetPositionActivity.DistrictTask task;

	PositionDistrictListTypeToken(SetPositionActivity.DistrictTask task) {
		this.task = task;
	}
}
