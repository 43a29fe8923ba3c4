/*
 * Runs the personal-centre menu, dispatching each tapped row by its view id. For the profile row,
 * the stored edu_user_code decides between opening the login screen and the user info screen.
 * Logout clears stored data, opens WelcomeActivity and exits the app. The help, disclaimer and
 * about rows all open SettingOther with a different html page name. initData does nothing, and
 * initViews only sets the header title.
 */
package com.talvedex.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talvedex.android.R;
import com.talvedex.android.app.DemoApplication;
import com.talvedex.android.ui.activity.EduLoginActivity;
import com.talvedex.android.ui.activity.SetPositionActivity;
import com.talvedex.android.ui.activity.SettingOther;
import com.talvedex.android.ui.activity.UserInfoActivity;
import com.talvedex.android.ui.activity.WelcomeActivity;
import com.talvedex.android.ui.base.BaseFragment;
import com.talvedex.android.ui.utils.LogoutUtils;
import com.talvedex.android.ui.utils.ToastUtils;
import com.talvedex.android.utils.annotationview.AnnotationView;

public class RightFragment extends BaseFragment implements View.OnClickListener {
	/** 通知开关 */
	@AnnotationView(id = R.id.switchNotify, click = "onClick")
	private TextView switchNotify;
	@AnnotationView(id = R.id.notify_check)
	private CheckBox notify_check;
	/** 注销 */
	@AnnotationView(id = R.id.login_out, click = "onClick")
	private TextView login_out;
	/** 个人信息 */
	@AnnotationView(id = R.id.user, click = "onClick")
	private TextView user;
	/** 自定义网点 */
	@AnnotationView(id = R.id.position, click = "onClick")
	private TextView position;
	/** 意见反馈 */
	@AnnotationView(id = R.id.feedback, click = "onClick")
	private TextView feedback;

	/** 帮助 */
	@AnnotationView(id = R.id.help, click = "onClick")
	private TextView help;
	/** 版本更新 */
	@AnnotationView(id = R.id.update, click = "onClick")
	private TextView update;
	/** 免责声明 */
	@AnnotationView(id = R.id.disclaimer, click = "onClick")
	private TextView disclaimer;
	/** 关于 */
	@AnnotationView(id = R.id.about, click = "onClick")
	private TextView about;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = super.onCreateView(inflater, container, savedInstanceState);
		this.setBaseContent(R.layout.fragment_right);
		return root;
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void initViews() {
		setupHeadbar(0, "个人中心", 0);
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		// Read on every click, so a login or logout done elsewhere is seen here; a code that is
		// only whitespace counts as logged out.
		String userCode = mSpUtils.getString("edu_user_code");
		Intent intent;
		switch (v.getId()) {
		// A second, numeric id shares the profile branch with R.id.user.
		case 2131296706:
		case R.id.user:
			// No user code: go to the login screen; otherwise show the user info. Both use the
			// same slide transition.
			if (userCode == null || "".equals(userCode.trim())) {
				intent = new Intent(mActivity, EduLoginActivity.class);
				startActivity(intent);
				mActivity.overridePendingTransition(R.anim.move_in_bottom,
						R.anim.move_out_top);
			} else {
				intent = new Intent(mActivity, UserInfoActivity.class);
				startActivity(intent);
				mActivity.overridePendingTransition(R.anim.move_in_bottom,
						R.anim.move_out_top);
			}
			break;
		case R.id.login_out:
			// LogoutUtils runs first, then the whole share_talvedex preference file is wiped.
			LogoutUtils.logout(mActivity);
			mActivity.getSharedPreferences("share_talvedex", Context.MODE_PRIVATE).edit().clear().commit();
			// flastPut is written after the clear, so this write is not undone by it.
			mSpUtils.putBoolean("flastPut", false);
			intent = new Intent(mActivity, WelcomeActivity.class);
			startActivity(intent);
			// The welcome screen is started before the application exits.
			DemoApplication.getInstance().exit();
			break;
		case R.id.switchNotify:
			// Tapping the row label flips the checkbox, so the whole row works as its toggle.
			notify_check.setChecked(!notify_check.isChecked());
			break;
		case R.id.position:
			intent = new Intent(mActivity, SetPositionActivity.class);
			startActivity(intent);
			break;
		case R.id.help:
			intent = new Intent(mActivity, SettingOther.class);
			// SettingOther reads the page name from the "html" extra; help, disclaimer and about
			// differ only in this value.
			intent.putExtra("html", "help.html");
			startActivity(intent);
			break;
		case R.id.update:
			// Only shows a toast; no version check is made.
			ToastUtils.show(mActivity, "你当前的即为最新版本！");
			break;
		case R.id.disclaimer:
			intent = new Intent(mActivity, SettingOther.class);
			intent.putExtra("html", "statement.html");
			startActivity(intent);
			break;
		case R.id.about:
			intent = new Intent(mActivity, SettingOther.class);
			intent.putExtra("html", "about.html");
			startActivity(intent);
			break;
		}
	}
}
