/*
 * Subclasses Gson's TypeToken so its generic superclass carries List<OrgBean> at runtime; the
 * ClassLoadTask passed in is only stored.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.OrgBean;

import java.util.List;

/**
 * 学校列表
 */
class SetPersonalSchoolInfoSchoolListTypeToken extends TypeToken<List<OrgBean>> {
	final SetPersonalSchoolInfoActivity.ClassLoadTask task;

	SetPersonalSchoolInfoSchoolListTypeToken(SetPersonalSchoolInfoActivity.ClassLoadTask task) {
		this.task = task;
	}
}
