/*
 * Fetches the organisation list in the background. On the main thread it stores the list in
 * JoinActivity's OrgList for OrgAdapter to show.
 */
package com.talvedex.android.ui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.OrgBean;
import com.talvedex.android.net.HttpUtil;

import java.util.List;

/**
 * 获取组织列表 for JoinActivity; the list stays null (the picker says 网络异常) when none comes.
 */
class OrgListTask extends AsyncTask<String, Void, String> {

	private final JoinActivity activity;

	OrgListTask(JoinActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		return new HttpUtil().get(params[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		// Only a non-empty reply whose trimmed text starts with "[" is parsed. Anything else, such
		// as a JSON object, leaves OrgList as it was.
		if (!TextUtils.isEmpty(result) && result.trim().startsWith("[")) {
			activity.OrgList = new Gson().fromJson(result, new TypeToken<List<OrgBean>>() {
			}.getType());
		}
	}
}
