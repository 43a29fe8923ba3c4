package com.talvedex.android.ui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.talvedex.android.bean.OAPushMsgBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.utils.GsonUtils;

/**
 * Fetches an OA message by its code (fileManager/getFileInfoToInterface) and shows its text on
 * HappyNewYearActivity; without an answer the text the message came with stays.
 */
class FileInfoTask extends AsyncTask<String, String, String> {
	private final HappyNewYearActivity activity;

	FileInfoTask(HappyNewYearActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		return new HttpUtil().get(params[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		OAPushMsgBean info = TextUtils.isEmpty(result) ? null : GsonUtils.fromJson(result, OAPushMsgBean.class);
		String text = info == null || TextUtils.isEmpty(info.getContent()) ? activity.content1 : info.getContent();
		activity.content.setText(text);
	}
}
