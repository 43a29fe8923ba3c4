/*
 * Handles the sign-in button by sending the daily sign-in request through the activity's
 * SignInTask when a user code is stored. Without a stored code it opens LoginActivity for a result
 * instead.
 */
package com.talvedex.android.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.talvedex.android.utils.LogUtils;

/**
 * 签到点击事件监听器</br>
 */
class SignInButtonClickListener implements View.OnClickListener {

	final SignInActivity activity;

	SignInButtonClickListener(SignInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LogUtils.log("SignInActivity中", "签到按钮被点击了");
		// TextUtils.isEmpty treats both null and an empty string as having no user code.
		if (!TextUtils.isEmpty(activity.mBaseSpUtils.getString("edu_user_code"))) {
			LogUtils.log("SignInActivity中", "签到按钮被点击后用户code非空判断");
			String url = "http://books.eduportal.example//daylySignToInterface.action?userCode="
					+ activity.mBaseSpUtils.getString("edu_user_code");
			LogUtils.log("SignInActivity中", "签到非空判断后请求参数" + url);
			// SignInTask is an inner class of SignInActivity, so it is created through the
			// activity instance.
			activity.new SignInTask().execute(new String[] { url });
		} else {
			Intent intent = new Intent(activity.mBaseActivity, LoginActivity.class);
			intent.putExtra("tag", 1);
			activity.startActivityForResult(intent, 5);
		}
	}
}
