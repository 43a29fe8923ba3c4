/*
 * Handles the read-status reply for a column. An empty reply shows a busy toast; otherwise the
 * JSON object's three point figures are stored on the activity and isRead decides between the pay
 * prompt and the column detail screen.
 */
package com.talvedex.android.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.talvedex.android.bean.EduColumnBean;
import com.talvedex.android.ui.fragment.WordCardFragment;
import com.talvedex.android.utils.HttpRequest;
import com.talvedex.android.utils.JsonUtils;

import org.json.JSONObject;

class ColumnStatusCallback extends HttpRequest {

	private final EduColumnActivity activity;

	private final EduColumnBean bean;

	ColumnStatusCallback(EduColumnActivity activity, EduColumnBean bean) {
		super();
		this.activity = activity;
		this.bean = bean;
	}

	@Override
	protected void onStringResult(String info) {
		if (TextUtils.isEmpty(info)) {
			Toast.makeText(activity.getApplicationContext(), "服务器繁忙，请稍后再试", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		JSONObject obj = JsonUtils.parseObject(info);
		String isRead = JsonUtils.getString(obj, "isRead");
		// The point values are stored before branching because ColumnPayClickListener later
		// compares newUseIntegral with userIntegral from the activity.
		activity.userIntegral = JsonUtils.getString(obj, "userIntegral");// 当前拥有积分
		activity.oldUseIntegral = JsonUtils.getString(obj, "oldUseIntegral");// 已阅读积分
		activity.newUseIntegral = JsonUtils.getString(obj, "newUseIntegral");// 本次阅读积分
		// Only the exact string 0 counts as unread and shows the pay prompt; any other value opens
		// the detail screen with the column and model beans.
		if (isRead.equals("0")) {
			activity.showPayAlert();
		} else {
			Intent intent = new Intent(activity, WordLiteracyActivity.class);
			intent.putExtra(EduColumnActivity.COLUMN_BEAN_FROM_COLUMN, bean);
			intent.putExtra(WordCardFragment.MODEL_BEAN_FROM_EDU_MODEL, activity.mEduModelBean);
			activity.startNewAty(intent);
		}
	}
}
