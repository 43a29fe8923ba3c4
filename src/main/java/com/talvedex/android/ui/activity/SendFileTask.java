package com.talvedex.android.ui.activity;

import android.os.AsyncTask;

import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.utils.ToastUtils;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Sends the message written in SendMsgActivity (its sendMsg() fields); closes the page when the
 * server answers result "1", else lets the user send again.
 */
class SendFileTask extends AsyncTask<String, Void, String> {
	final SendMsgActivity activity;
	final ArrayList<BasicNameValuePair> params;

	SendFileTask(SendMsgActivity activity) {
		this.activity = activity;
		params = activity.sendMsg();
	}

	@Override
	protected String doInBackground(String... urls) {
		try {
			return new HttpUtil().postForm(params, urls[0]);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(String reply) {
		if (reply != null && "1".equals(JsonUtils.getString(JsonUtils.parseObject(reply), "result"))) {
			ToastUtils.show(activity, "发送成功");
			activity.finish();
		} else {
			ToastUtils.show(activity, "发送失败");
			activity.right.setClickable(true);
		}
	}
}
