/*
 * Gson type token that keeps the generic List<OrgBean> type at runtime, so school list JSON
 * deserializes into OrgBean elements.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.OrgBean;

import java.util.List;

class SchoolListTypeToken extends TypeToken<List<OrgBean>> {
	final SetClassDialogActivity.SchoolListTask task;
	
	SchoolListTypeToken(SetClassDialogActivity.SchoolListTask task) {
		this.task = task;
	}
}
