/*
 * Gson type token that keeps the generic type List<EduColumnBean> so a JSON array parses into
 * column beans.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.EduColumnBean;

import java.util.List;

/**
 * 专栏列表类型
 */
class ColumnListType extends TypeToken<List<EduColumnBean>> {

	private final EduColumnActivity activity;

	ColumnListType(EduColumnActivity activity) {
		super();
		this.activity = activity;
	}
}
