package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.ClasslBean;

import java.util.List;

// Captures the generic list type for Gson deserialization
class WriteClassListToken extends TypeToken<List<ClasslBean>> {
	/**
	 * This activity reference does not change the List<ClasslBean> type Gson reads.
	 */
	final KuaiBoPushWriteActivity activity;

	WriteClassListToken(KuaiBoPushWriteActivity activity) {
		this.activity = activity;
	}
}
