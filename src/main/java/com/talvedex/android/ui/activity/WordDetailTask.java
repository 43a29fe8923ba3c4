/*
 * Downloads one word's details on a background thread, parses them with Gson on the UI thread, and
 * on success stores them in mWordDetail before calling initData.
 */
package com.talvedex.android.ui.activity;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.talvedex.android.bean.WordDetail;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.utils.ToastUtils;

/**
 * 汉字详情：loads the word of the current position for ExcerciseActivity, which then lays out its
 * practice board.
 */
class WordDetailTask extends AsyncTask<String, String, String> {
	private final ExcerciseActivity activity;

	WordDetailTask(ExcerciseActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		return new HttpUtil().get(params[0]);
	}

	@Override
	protected void onPostExecute(String msg) {
		WordDetail detail = null;
		try {
			// Gson returns null for a null or empty reply, and throws on malformed JSON.
			detail = new Gson().fromJson(msg, WordDetail.class);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		// detail is null after a parse error and after a null result alike, so one toast covers
		// both, and initData is not called.
		if (detail == null) {
			ToastUtils.show(activity, "加载失败");
			return;
		}
		activity.mWordDetail = detail;
		activity.initData();
	}
}
