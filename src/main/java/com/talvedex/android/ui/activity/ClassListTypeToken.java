package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.SchoolBean;

import java.util.List;

/**
 * The subclass captures List<SchoolBean>, so Gson can deserialize class lists.
 */
class ClassListTypeToken extends TypeToken<List<SchoolBean>> {
	final SetClassDialogActivity.ClassListTask task;
	
	ClassListTypeToken(SetClassDialogActivity.ClassListTask task) {
		this.task = task;
	}
}
