package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.PushBean;

import java.util.List;

// Captures the generic list type for Gson deserialization
class MsgListTypeToken extends TypeToken<List<PushBean>> {
	/**
	 * Gson uses only the List<KuaiboMsgsBean> argument; this task field is ignored.
	 */
	final KuaiBoPushListActivity.LoadPushTask task;

	MsgListTypeToken(KuaiBoPushListActivity.LoadPushTask task) {
		this.task = task;
	}
}
