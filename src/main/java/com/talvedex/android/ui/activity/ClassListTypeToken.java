/*
 * Gson type token that keeps the generic List<OrgBean> type at runtime, so a JSON array can be
 * deserialized into OrgBean elements.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.OrgBean;

import java.util.List;

class ClassListTypeToken extends TypeToken<List<OrgBean>> {
	final SetClassDialogActivity.ClassListTask task;
	
	ClassListTypeToken(SetClassDialogActivity.ClassListTask task) {
		this.task = task;
	}
}
