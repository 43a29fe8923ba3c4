package com.talvedex.android.ui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvedex.android.databean.IntegralDetailBean;
import com.talvedex.android.net.HttpUtil;

import java.util.ArrayList;

/**
 * Loads one page of the points history (a JSON array of IntegralDetailBean) and shows it in
 * UserIntegralDetailActivity; an empty or unreadable reply leaves the list as it is.
 */
class IntegralDetailTask extends AsyncTask<String, String, String> {
	final UserIntegralDetailActivity activity;

	IntegralDetailTask(UserIntegralDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		return new HttpUtil().get(params[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		if (TextUtils.isEmpty(result)) {
			return;
		}
		try {
			activity.integralDetailList = new Gson().fromJson(result,
					new TypeToken<ArrayList<IntegralDetailBean>>() {
					}.getType());
		} catch (RuntimeException e) {
			e.printStackTrace();
			return;
		}
		activity.mAdapter.setData(activity.integralDetailList);
	}
}
