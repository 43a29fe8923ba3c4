package com.talvedex.android.ui.activity;

import android.os.AsyncTask;

import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.utils.JsonUtils;

/**
 * Base of NewsDetailActivity's favourite tasks: GETs the url and hands the reply's "result"
 * ("1" yes / done, "0" no / failed; null when there is no reply) to done().
 */
abstract class FavoriteTask extends AsyncTask<String, Void, String> {
	final NewsDetailActivity activity;

	FavoriteTask(NewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		return new HttpUtil().get(params[0]);
	}

	@Override
	protected void onPostExecute(String reply) {
		done(reply == null ? null : JsonUtils.getString(JsonUtils.parseObject(reply), "result"));
	}

	abstract void done(String result);
}
