package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.ClasslBean;

import java.util.List;

// Captures the generic list type for Gson deserialization
class LoginClassListToken extends TypeToken<List<ClasslBean>> {
	/**
	 * The task field is not part of the List<ClasslBean> type captured for Gson.
	 */
	final LoginActivity.TeacherClassesTask task;

	LoginClassListToken(LoginActivity.TeacherClassesTask task) {
		this.task = task;
	}
}
