/*
 * GETs the agreement url. A reply whose "result" is "1" stores protocolState "1", opens
 * LauncherActivity and finishes ProotocolActivity, so pressing back does not return to the
 * agreement. Any other reply, an empty one included, shows a network message and lets the agree
 * button be tapped again.
 */
package com.talvedex.android.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.android.utils.ToastUtils;

/**
 * 同意用户协议: the server records the agreement; then protocolState is 1 (as a login stores it)
 * and the home grid opens.
 */
class FetchProtocolTask extends AsyncTask<String, Void, String> {

	private final ProotocolActivity activity;

	FetchProtocolTask(ProotocolActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		return new HttpUtil().get(params[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		// The empty check comes first, so JsonUtils never parses a missing reply.
		if (!TextUtils.isEmpty(result) && "1".equals(JsonUtils.getString(JsonUtils.parseObject(result), "result"))) {
			PrefsUtils.getInstance(activity).putString("protocolState", "1");
			activity.startActivity(new Intent(activity, LauncherActivity.class));
			activity.finish();
		} else {
			ToastUtils.show(activity, "网络异常，请稍后再试");
			// bt_agree is made clickable again so the user can retry the agreement.
			activity.findViewById(com.talvedex.android.R.id.bt_agree).setClickable(true);
		}
	}
}
