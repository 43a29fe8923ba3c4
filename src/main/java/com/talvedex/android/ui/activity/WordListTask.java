/*
 * Downloads a column's word list, takes the value under "rows" from the JSON object, and parses it
 * into WordSummary items. These go both into mWordSummaryList and into the grid's adapter.
 */
package com.talvedex.android.ui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvedex.android.databean.WordSummary;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 栏目全部汉字：loads the column's word list ({"rows":[WordSummary]}) into the grid of
 * ExcerciseAllActivity.
 */
class WordListTask extends AsyncTask<String, String, String> {
	private final ExcerciseAllActivity activity;

	WordListTask(ExcerciseAllActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		return new HttpUtil().get(params[0]);
	}

	@Override
	protected void onPostExecute(String msg) {
		// An empty reply or the literal text null shows a toast, and the list and adapter keep
		// what they had.
		if (TextUtils.isEmpty(msg) || "null".equals(msg)) {
			ToastUtils.show(activity, "加载失败");
			return;
		}
		// The rows value is taken as text and handed to Gson, e.g. {"rows":[...]} yields the array
		// text "[...]".
		String rows = JsonUtils.getString(JsonUtils.parseObject(msg), "rows");
		ArrayList<WordSummary> list = new Gson().fromJson(rows, new TypeToken<ArrayList<WordSummary>>() {
		}.getType());
		activity.mWordSummaryList = list;
		activity.mAdapter.update(list);
	}
}
