package com.talvedex.android.ui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.utils.JsonUtils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * 修改用户信息 from EditInfoActivity; on success the form is kept in the preferences and the
 * screen closes.
 */
class PostUserInfoTask extends AsyncTask<ArrayList<NameValuePair>, Void, String> {

	private static final String URL = "http://oa.example/paxy_oa//userInfo/editUserInfoToInterface.action";

	private final EditInfoActivity activity;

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
		if (!TextUtils.isEmpty(result) && "1".equals(JsonUtils.getString(JsonUtils.parseObject(result), "result"))) {
			activity.saveToPreferences(activity.user_name.getText().toString(), activity.user_danwei.getText().toString(),
					activity.user_zhiwu.getText().toString(), activity.user_jianjie.getText().toString(),
					activity.user_phone.getText().toString());
			Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
			activity.finish();
		} else {
			Toast.makeText(activity, "保存失败，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}
}
