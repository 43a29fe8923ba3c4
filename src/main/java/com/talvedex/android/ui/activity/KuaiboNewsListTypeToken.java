/*
 * Gson type token for a nested ArrayList<ArrayList<NewsBean>>, letting a JSON array of arrays
 * deserialize with each inner element typed as NewsBean.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.NewsBean;

import java.util.ArrayList;

class KuaiboNewsListTypeToken extends
		TypeToken<ArrayList<ArrayList<NewsBean>>> {
	final PushNewsListActivity.LoadNewsListTask task;
	
	KuaiboNewsListTypeToken(PushNewsListActivity.LoadNewsListTask task) {
		this.task = task;
	}
}
