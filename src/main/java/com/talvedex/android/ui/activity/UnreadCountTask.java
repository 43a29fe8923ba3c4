package com.talvedex.android.ui.activity;

import android.os.AsyncTask;

import com.talvedex.android.listener.PushMessageListener;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.receiver.MyPushMessageReceiver;
import com.talvedex.android.utils.JsonUtils;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Asks how many OA messages the user has not read yet (receiveFile/getUnreadFileNum: userCode,
 * answer {result: n}) and tells the screens that show the unread mark (1: some are left, 0: none).
 */
class UnreadCountTask extends AsyncTask<Object, Void, String> {

	UnreadCountTask(MessageDetailActivity activity) {
	}

	/** args: the url, then the form's List of NameValuePair. */
	@Override
	protected String doInBackground(Object... args) {
		try {
			@SuppressWarnings("unchecked")
			List<? extends NameValuePair> params = (List<? extends NameValuePair>) args[1];
			return new HttpUtil().postForm(params, (String) args[0]);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(String reply) {
		if (reply == null) {
			return;
		}
		int unread = JsonUtils.getInt(JsonUtils.parseObject(reply), "result");
		for (PushMessageListener listener : MyPushMessageReceiver.listeners) {
			listener.onNewPushMsg(unread > 0 ? 1 : 0);
		}
	}
}
