/*
 * Captures List<OrgBean> as a runtime type so Gson can parse a JSON array of schools; it keeps the
 * SchoolLoadTask passed in.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.OrgBean;

import java.util.List;

/**
 * 学校刷新学校列表
 */
class SchoolRefreshListTypeToken extends TypeToken<List<OrgBean>> {
	final SetPersonalSchoolInfoActivity.SchoolLoadTask task;

	SchoolRefreshListTypeToken(SetPersonalSchoolInfoActivity.SchoolLoadTask task) {
		this.task = task;
	}
}
