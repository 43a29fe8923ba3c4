package com.talvedex.android.ui.activity;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvedex.android.databean.ArticleBean;
import com.talvedex.android.net.HttpUtil;

import java.util.ArrayList;

/**
 * Loads one page of the user's favourite articles (a JSON array of ArticleBean) into
 * CollectListActivity: page 1 replaces the list, later pages are added to it.
 */
class NewsLoadTask extends AsyncTask<String, Void, ArrayList<ArticleBean>> {
	final CollectListActivity activity;

	NewsLoadTask(CollectListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ArrayList<ArticleBean> doInBackground(String... urls) {
		try {
			return new Gson().fromJson(new HttpUtil().get(urls[0]), new TypeToken<ArrayList<ArticleBean>>() {
			}.getType());
		} catch (RuntimeException e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(ArrayList<ArticleBean> list) {
		activity.dialog.dismiss();
		if (list == null) {
			return;
		}
		if (CollectListActivity.pageNum == 1) {
			activity.articles.clear();
		}
		activity.articles.addAll(list);
		activity.articleAdapter.setList(activity.articles);
	}
}
