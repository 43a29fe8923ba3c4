/*
 * Backs a list of articles with Android's built-in two-line row, the name in the first line and
 * the intro in the second. The list starts empty, so getCount works before setList; setList
 * replaces it with the caller's list and redraws.
 */
package com.talvedex.android.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvedex.android.databean.ArticleBean;

import java.util.ArrayList;

/**
 * Rows of CMS articles (a channel's news, the favourites): the title, then the summary.
 */
public class ArticleAdapter extends BaseAdapter {
	private final Activity activity;
	private ArrayList<ArticleBean> list = new ArrayList<ArticleBean>();

	public ArticleAdapter(Activity activity) {
		this.activity = activity;
	}

	public void setList(ArrayList<ArticleBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are; both texts are reset below, so each row shows its
		// current article.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		ArticleBean article = list.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(article.getArticleName());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(article.getArticleIntro());
		return convertView;
	}
}
