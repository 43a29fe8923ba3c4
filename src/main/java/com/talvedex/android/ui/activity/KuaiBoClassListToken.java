package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.ClasslBean;

import java.util.List;

// Captures the generic list type for Gson deserialization
class KuaiBoClassListToken extends TypeToken<List<ClasslBean>> {
	/**
	 * Gson reads only the generic superclass, so this field has no effect on the captured type.
	 */
	final KuaiBoPushActivity activity;

	KuaiBoClassListToken(KuaiBoPushActivity activity) {
		this.activity = activity;
	}
}
