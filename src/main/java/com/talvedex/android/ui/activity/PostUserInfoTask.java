package com.talvedex.android.ui.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.utils.ToastUtils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * Posts EditInfoActivity's form to the older OA server. On {"result":"1"} the edited profile is
 * kept in the preferences and the page closes with RESULT_OK (ZhongXinActivity then shows it);
 * otherwise a toast says it failed and the page stays.
 */
class PostUserInfoTask extends AsyncTask<ArrayList<NameValuePair>, String, String> {
	/** Chosen here (the page names no address): beside the OA server's uploadFileInterface. */
	static final String URL = "http://oa.example/paxy_oa//updateUserInfoInterface.action";

	final EditInfoActivity activity;

	PostUserInfoTask(EditInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(ArrayList<NameValuePair>... params) {
		try {
			return new HttpUtil().postForm(params[0], URL);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		if (TextUtils.isEmpty(result) || !"1".equals(JsonUtils.getString(JsonUtils.parseObject(result), "result"))) {
			ToastUtils.show(activity, "保存失败，请稍后再试");
			return;
		}
		activity.saveToPreferences(activity.user_name.getText().toString(), activity.user_danwei.getText().toString(),
				activity.user_zhiwu.getText().toString(), activity.user_jianjie.getText().toString(),
				activity.user_phone.getText().toString());
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
