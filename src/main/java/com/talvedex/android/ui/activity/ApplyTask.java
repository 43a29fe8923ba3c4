package com.talvedex.android.ui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.utils.ToastUtils;

/**
 * 申请入组: sends the chosen organisation and role; on success the home grid opens, else the
 * button can be pressed again.
 */
class ApplyTask extends AsyncTask<String, Void, String> {

	private final JoinActivity activity;

	ApplyTask(JoinActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		return new HttpUtil().get(params[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		if (!TextUtils.isEmpty(result) && "1".equals(JsonUtils.getString(JsonUtils.parseObject(result), "result"))) {
			ToastUtils.show(activity, "申请已提交，请等待审核");
			activity.intent();
			activity.finish();
		} else {
			ToastUtils.show(activity, "申请失败，请稍后再试");
			activity.findViewById(com.talvedex.android.R.id.right).setClickable(true);
		}
	}
}
