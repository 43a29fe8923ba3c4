package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.CommentGroupBean;

import java.util.List;

// Captures the generic list type for Gson deserialization
class CommentGroupListToken extends TypeToken<List<CommentGroupBean>> {
	/**
	 * The task reference plays no part in the captured List<CommentGroupBean> type.
	 */
	final KuaiBoPushActivity.LoadCommentsTask task;

	CommentGroupListToken(KuaiBoPushActivity.LoadCommentsTask task) {
		this.task = task;
	}
}
