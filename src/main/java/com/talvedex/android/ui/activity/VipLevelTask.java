package com.talvedex.android.ui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvedex.android.databean.VipBean;
import com.talvedex.android.net.HttpUtil;

import java.util.ArrayList;

/**
 * Loads the VIP levels (a JSON array of VipBean) and shows them in VipDetailListActivity; an
 * empty or unreadable reply leaves the list empty.
 */
class VipLevelTask extends AsyncTask<String, String, String> {
	final VipDetailListActivity activity;

	VipLevelTask(VipDetailListActivity activity) {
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
			activity.vipList = new Gson().fromJson(result, new TypeToken<ArrayList<VipBean>>() {
			}.getType());
		} catch (RuntimeException e) {
			e.printStackTrace();
			return;
		}
		activity.mAdapter.setData(activity.vipList);
	}
}
