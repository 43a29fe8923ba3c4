/*
 * GETs the url passed to execute and puts the reply's "protocolContent" value into
 * ProotocolActivity's protocol text view.
 */
package com.talvedex.android.ui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.utils.JsonUtils;

/**
 * 获取用户协议内容 into ProotocolActivity's text.
 */
class FetchProtocolContentTask extends AsyncTask<String, Void, String> {

	private final ProotocolActivity activity;

	FetchProtocolContentTask(ProotocolActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		return new HttpUtil().get(params[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		// An empty or null reply leaves the text as it was and shows no message.
		if (!TextUtils.isEmpty(result)) {
			activity.protocol.setText(JsonUtils.getString(JsonUtils.parseObject(result), "protocolContent"));
		}
	}
}
