package com.talvedex.ui.fragment;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvedex.android.databean.ArticleBean;
import com.talvedex.android.net.HttpUtil;

import java.util.ArrayList;

/**
 * Loads a page of the channel's articles (a JSON array of ArticleBean) into NewsFragment: page 1
 * replaces the list and is kept as the section's local copy, later pages are added.
 */
class NewsListTask extends AsyncTask<String, Void, ArrayList<ArticleBean>> {
	private final NewsFragment fragment;

	NewsListTask(NewsFragment fragment) {
		this.fragment = fragment;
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
		if (list == null || !fragment.isAdded()) {
			return;
		}
		if (NewsFragment.pageNum == 1) {
			fragment.articleList.clear();
			fragment.articleDB.saveArticles(fragment.mChannelBean.getSECTIONID(), list);
		}
		fragment.articleList.addAll(list);
		fragment.articleAdapter.setList(fragment.articleList);
	}
}
