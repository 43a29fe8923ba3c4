package com.talvedex.android.ui.activity;

import android.os.AsyncTask;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.FeedbackBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.utils.GsonUtils;
import com.talvedex.android.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Loads a page of a sent message's receivers with whether each got and read it
 * (fileManager/getReceiversFeedbackToInterface, a JSON array) into FileCodeActivity's list.
 */
class FeedbackListTask extends AsyncTask<String, Void, String> {
	private final FileCodeActivity activity;

	FeedbackListTask(FileCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... urls) {
		return new HttpUtil().get(urls[0]);
	}

	@Override
	protected void onPostExecute(String reply) {
		ArrayList<FeedbackBean> page = null;
		try {
			page = GsonUtils.fromJsonList(reply, new TypeToken<ArrayList<FeedbackBean>>() {
			});
		} catch (RuntimeException e) {
			// not a list: handled below
		}
		if (page == null) {
			ToastUtils.show(activity, "加载失败");
			return;
		}
		if (FileCodeActivity.pagenum == 1 || activity.feedbackList == null) {
			activity.feedbackList = page;
		} else {
			activity.feedbackList.addAll(page);
		}
		if (activity.lv.getAdapter() == null) {
			activity.lv.setAdapter(activity.fAdapter);
		}
		activity.fAdapter.notifyDataSetChanged();
	}
}
