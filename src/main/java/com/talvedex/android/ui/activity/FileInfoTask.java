package com.talvedex.android.ui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.talvedex.android.bean.OAPushMsgBean;
import com.talvedex.android.databean.MessageBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.utils.GsonUtils;
import com.talvedex.android.utils.ToastUtils;

/**
 * Fetches an OA message by its code (fileManager/getFileInfoToInterface) and shows its text on
 * HappyNewYearActivity; without an answer the text the message came with stays. For
 * MessageDetailActivity the answer is the message in full (MessageBean), which fills its page.
 */
class FileInfoTask extends AsyncTask<String, String, String> {
	private final HappyNewYearActivity activity;
	private final MessageDetailActivity detail;

	FileInfoTask(HappyNewYearActivity activity) {
		this.activity = activity;
		this.detail = null;
	}

	FileInfoTask(MessageDetailActivity detail) {
		this.activity = null;
		this.detail = detail;
	}

	@Override
	protected String doInBackground(String... params) {
		return new HttpUtil().get(params[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		if (detail != null) {
			MessageBean message = TextUtils.isEmpty(result) ? null : GsonUtils.fromJson(result, MessageBean.class);
			if (message == null || message.getFileCode() == null) {
				ToastUtils.show(detail, "加载失败");
				return;
			}
			detail.messageBean = message;
			detail.init();
			return;
		}
		OAPushMsgBean info = TextUtils.isEmpty(result) ? null : GsonUtils.fromJson(result, OAPushMsgBean.class);
		String text = info == null || TextUtils.isEmpty(info.getContent()) ? activity.content1 : info.getContent();
		activity.content.setText(text);
	}
}
