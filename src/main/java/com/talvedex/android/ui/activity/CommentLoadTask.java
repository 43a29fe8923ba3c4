/*
 * Fetches the url given to execute on a background thread and parses the reply with Gson. Back on
 * the main thread it appends that page to CommentListActivity's commentList and refreshes
 * mAdapter, so pages build up in the order they finish.
 */
package com.talvedex.android.ui.activity;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvedex.android.databean.CommentBean;
import com.talvedex.android.net.HttpUtil;

import java.util.ArrayList;

/**
 * Loads one page of an article's comments (a JSON array of CommentBean) and adds it to
 * CommentListActivity's list.
 */
class CommentLoadTask extends AsyncTask<String, Void, ArrayList<CommentBean>> {
	final CommentListActivity activity;

	CommentLoadTask(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ArrayList<CommentBean> doInBackground(String... urls) {
		String reply = new HttpUtil().get(urls[0]);
		try {
			return new Gson().fromJson(reply, new TypeToken<ArrayList<CommentBean>>() {
			}.getType());
		} catch (RuntimeException e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(ArrayList<CommentBean> comments) {
		if (comments == null) {
			return;
		}
		activity.commentList.addAll(comments);
		activity.mAdapter.notifyDataSetChanged();
	}
}
