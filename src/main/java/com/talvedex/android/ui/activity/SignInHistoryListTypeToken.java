/*
 * Gives Gson the runtime type List<SignInHistoryBean> for parsing sign-in history; the HistoryTask
 * passed in is kept.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.SignInHistoryBean;

import java.util.List;

/**
 * 签到历史列表类型
 */
class SignInHistoryListTypeToken extends TypeToken<List<SignInHistoryBean>> {
	final SignInActivity.HistoryTask task;

	SignInHistoryListTypeToken(SignInActivity.HistoryTask task) {
		this.task = task;
	}
}
