/*
 * Fetches a role list over HTTP on a background thread, then on the UI thread parses it with Gson
 * and stores it in JoinActivity's RoleList field.
 */
package com.talvedex.android.ui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.RoleBean;
import com.talvedex.android.net.HttpUtil;

import java.util.List;

/**
 * 获取所选组织的角色列表 for JoinActivity.
 */
class RoleListTask extends AsyncTask<String, Void, String> {

	private final JoinActivity activity;

	RoleListTask(JoinActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		return new HttpUtil().get(params[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		// Only a non-empty reply whose trimmed text starts with "[" is parsed; any other reply
		// leaves RoleList as it was, so an error page never replaces an earlier list.
		if (!TextUtils.isEmpty(result) && result.trim().startsWith("[")) {
			activity.RoleList = new Gson().fromJson(result, new TypeToken<List<RoleBean>>() {
			}.getType());
		}
	}
}
