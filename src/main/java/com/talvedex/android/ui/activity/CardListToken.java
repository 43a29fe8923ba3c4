package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.CardBean;

import java.util.List;

// Captures the generic list type for Gson deserialization
class CardListToken extends TypeToken<List<CardBean>> {
	/**
	 * This field has no effect on the List<CardBean> type Gson reads.
	 */
	final LookPicActivity activity;

	CardListToken(LookPicActivity activity) {
		this.activity = activity;
	}
}
