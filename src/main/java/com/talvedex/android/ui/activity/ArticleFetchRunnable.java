/*
 * Builds a content-info GET request from the play screen's current article and module beans plus
 * the user code stored in preferences, then sends it through HttpUtil.
 */
package com.talvedex.android.ui.activity;

import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.utils.PrefsUtils;

/**
 * 请求内容信息接口
 * 
 */
class ArticleFetchRunnable implements Runnable {

	private final EduPlayActivity activity;

	ArticleFetchRunnable(EduPlayActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		// Both beans supply query parameters, so if either is missing no request is sent.
		if (activity.mEduModelBean == null || activity.mEduArticleBean == null) {
			return;
		}
		HttpUtil httpUtil = new HttpUtil();
		StringBuffer url = new StringBuffer("http://cms.example/cms//");
		url.append("getPhecmsContentInfoToInterface");
		url.append("?contentCode=").append(activity.mEduArticleBean.getCONTENTCODE());
		url.append("&columnsCode=").append(activity.mEduArticleBean.getCOLUMNSCODE());
		url.append("&moduleCode=").append(activity.mEduModelBean.getMODULECODE());
		url.append("&moduleTypeCode=").append(activity.mEduModelBean.getMODULETYPEID());
		url.append("&terminalOs=Android");
		// The user code comes from preferences rather than the activity, so it is whatever was
		// last saved under edu_user_code.
		String userCode = PrefsUtils.getInstance(activity).getString("edu_user_code");
		url.append("&operationUserCode=").append(userCode);
		httpUtil.get(url.toString());
	}
}
