/*
 * Runs a GET on the url passed to execute and parses the reply with Gson as an EmailBean. Only
 * when the bean has mail content is it stored on MsgDetailActivity, and then findViewsByIds fills
 * the page.
 */
package com.talvedex.android.ui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.talvedex.android.databean.EmailBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.utils.GsonUtils;
import com.talvedex.android.utils.ToastUtils;

/**
 * Fetches an inner mail (inneremail/getEmailDetailToInterface: emailId, userId) as an EmailBean
 * and fills MsgDetailActivity's page with it.
 */
class EmailDetailTask extends AsyncTask<String, Void, String> {
	private final MsgDetailActivity activity;

	EmailDetailTask(MsgDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		return new HttpUtil().get(params[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		EmailBean email = TextUtils.isEmpty(result) ? null : GsonUtils.fromJson(result, EmailBean.class);
		// A reply whose EMAILCONTENT is missing counts as a failure, so the page is never filled
		// from a partial bean.
		if (email == null || email.getEMAILCONTENT() == null) {
			ToastUtils.show(activity, "加载失败");
			return;
		}
		// The bean is stored before findViewsByIds is called, so the activity already holds the
		// new mail when its page is filled.
		activity.emailBean = email;
		activity.findViewsByIds();
	}
}
