package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.CardBean;

import java.util.List;

/**
 * The subclass captures List<CardBean>, so Gson can deserialize the generic list type.
 */
class PicListTypeToken extends TypeToken<List<CardBean>> {
	final PicActivity.CardListTask task;
	
	PicListTypeToken(PicActivity.CardListTask task) {
		this.task = task;
	}
}
