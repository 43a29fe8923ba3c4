/*
 * A tap on a row of CollectListActivity opens that article. The row position indexes the
 * activity's articles list, the article's type id picks the screen, and the whole article travels
 * as the ARTICLE_BEAN_FROM_NEWS extra.
 */
package com.talvedex.android.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talvedex.android.databean.ArticleBean;

/**
 * Opens a favourite article of CollectListActivity: a gallery (type 2) in ArticlesImageActivity,
 * any other in NewsDetailActivity.
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {
	final CollectListActivity activity;

	ListItemClickListener(CollectListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is used as is, so articles must be in the same order the adapter shows.
		ArticleBean article = activity.articles.get(position);
		Intent intent = new Intent(activity, article.getTypeId() == 2 ? ArticlesImageActivity.class
				: NewsDetailActivity.class);
		intent.putExtra("ARTICLE_BEAN_FROM_NEWS", article);
		activity.startActivity(intent);
	}
}
