/*
 * Gson type token for a list of word details, so a JSON array keeps its element type when parsed.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.WordDetail;

import java.util.List;

/**
 * 字词详情类型
 */
class WordDetailListType extends TypeToken<List<WordDetail>>{

	private final EduColumnActivity activity;

	WordDetailListType(EduColumnActivity activity) {
		super();
		this.activity = activity;
	}
}
