/*
 * Opens the news detail screen for a tapped row, passing the item's page URL, code, title, click
 * count and praise count as extras.
 */
package com.talvedex.android.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talvedex.android.bean.NewsBean;

class PushNewsListItemClickListener implements AdapterView.OnItemClickListener {
	final PushNewsListActivity activity;
	
	PushNewsListItemClickListener(PushNewsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1,
			int position, long arg3) {
		// The item is read from the view's adapter by the tapped position, so it is the row
		// actually shown.
		Intent in = new Intent(activity.mBaseActivity, PushNewsActivity.class);
		// The adapter's rows are the news of every page loaded, in order.
		NewsBean news = (NewsBean) arg0.getItemAtPosition(position);
		// These extra keys must match what the detail screen reads; renaming one here breaks that
		// link.
		in.putExtra("NEWS", news.getHtmlUrl());
		in.putExtra("CODE",
				news.getNewsCode());
		in.putExtra("TITLE",
				news.getNewsTitle());
		in.putExtra("clickCount",
				news.getClickCount());
		in.putExtra("praiseCount",
				news.getPraiseCount());
		activity.startActivity(in);
	}
}
