/*
 * Handles the sound article list reply: the loading dialog is closed first, and only a non-empty
 * row list replaces the activity's list and refreshes its adapter; a failure toasts the message.
 */
package com.talvedex.android.ui.activity;

import com.talvedex.android.bean.EduArticleListBean;
import com.talvedex.android.utils.HttpRequest;
import com.talvedex.android.utils.ToastUtils;

class SoundListCallback extends HttpRequest {

	private final EduSoundListActivity soundListActivity;

	SoundListCallback(EduSoundListActivity soundListActivity) {
		super();
		this.soundListActivity = soundListActivity;
	}

	@Override
	protected void onObjectResult(Object object) {
		soundListActivity.dismissDialog();
		EduArticleListBean bean = (EduArticleListBean) object;
		// A null bean, null rows or empty rows leave the current list and adapter unchanged.
		if (bean != null && bean.getRows() != null && !bean.getRows().isEmpty()) {
			soundListActivity.articleList = bean.getRows();
			soundListActivity.articleAdapter.update(soundListActivity.articleList);
		}
	}

	@Override
	protected void onFailure(String info) {
		soundListActivity.dismissDialog();
		ToastUtils.show(soundListActivity.mBaseActivity, info);
	}
}
