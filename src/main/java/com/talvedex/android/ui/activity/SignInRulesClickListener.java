/*
 * Opens SofaActivity to show the sign-in rules page, passing the page title under the "title"
 * extra and the page address under "URL".
 */
package com.talvedex.android.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * 查看签到说明按钮的点击事件监听器
 */
class SignInRulesClickListener implements View.OnClickListener {

	final SignInActivity activity;

	SignInRulesClickListener(SignInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.mBaseActivity, SofaActivity.class);
		intent.putExtra("title", "签到说明");
		intent.putExtra("URL", "http://www.eduportal.example/view/front/sofa/sign_activity_mobile.html");
		activity.startActivity(intent);
	}
}
