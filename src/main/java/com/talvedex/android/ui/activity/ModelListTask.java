/*
 * Fetches the module list from the URL passed to execute on a background thread. On the main
 * thread it parses the reply as a JSON array of ModelAndColumn, stores it in EduModelActivity's
 * list field (which ModelItemClickListener reads) and pushes it to the activity's adapter.
 */
package com.talvedex.android.ui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.ModelAndColumn;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 加载所有分类的模块列表，交给EduModelActivity的格子。
 */
class ModelListTask extends AsyncTask<String, Void, String> {

	private final EduModelActivity activity;

	ModelListTask(EduModelActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		return new HttpUtil().get(params[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		// An empty or null reply and a reply Gson cannot parse end in the same busy toast. Since
		// the assignment does not happen in either case, the previous list stays in place.
		if (TextUtils.isEmpty(result)) {
			ToastUtils.show(activity, "服务器繁忙，请稍后再试");
			return;
		}
		try {
			activity.list = new Gson().fromJson(result, new TypeToken<ArrayList<ModelAndColumn>>() {
			}.getType());
		} catch (JsonParseException e) {
			ToastUtils.show(activity, "服务器繁忙，请稍后再试");
			return;
		}
		activity.adapter.update(activity.list);
	}
}
