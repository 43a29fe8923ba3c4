/*
 * Gson type token that keeps the generic List<IntegralBean> type at runtime, so a JSON array can
 * be deserialized into IntegralBean elements.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.databean.IntegralBean;

import java.util.List;

class IntegralListTypeToken extends TypeToken<List<IntegralBean>> {
	final PurchaseActivity.IntegralListTask task;
	
	IntegralListTypeToken(PurchaseActivity.IntegralListTask task) {
		this.task = task;
	}
}
