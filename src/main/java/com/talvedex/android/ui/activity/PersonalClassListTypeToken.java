/*
 * Gson type token that preserves the generic List<ClasslBean> type at runtime, since erasure would
 * otherwise lose the element type.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.ClasslBean;

import java.util.List;

class PersonalClassListTypeToken extends TypeToken<List<ClasslBean>> {
	final SetPersonalSchoolInfoActivity activity;
	
	PersonalClassListTypeToken(SetPersonalSchoolInfoActivity activity) {
		this.activity = activity;
	}
}
