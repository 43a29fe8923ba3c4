/*
 * Shows the signed-in user's profile. onCreate fetches it with a background GET keyed by the
 * stored user code, and initViews(String) parses the JSON with Gson into mUserInfo and fills the
 * labels. The name, code and school labels come from stored preferences; only the start year and
 * birthday come from the response. The settings button opens UpdateUserInfoActivity for a result,
 * and a RESULT_OK result triggers a fresh fetch.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belratix.android.MAgent;
import com.talvedex.android.bean.EduUserInfo;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.LogUtils;
import com.talvedex.android.utils.ToastUtils;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Each annotation carries the layout id for its field, and for the three rows also names the
	 * click handler.
	 */
	@AnnotationView(id = R.id.tv_userinfo_username)
	private TextView tvUserName;
	@AnnotationView(id = R.id.tv_userinfo_usercode)
	private TextView tvUserCode;
	@AnnotationView(id = R.id.tv_userinfo_phone)
	private TextView tvPhone;
	@AnnotationView(id = R.id.tv_userinfo_school_date)
	private TextView tvSchoolDate;
	@AnnotationView(id = R.id.tv_userinfo_schoolname)
	private TextView tvSchoolName;
	@AnnotationView(id = R.id.tv_userinfo_viplevel)
	private TextView tvVipLevel;
	@AnnotationView(id = R.id.tv_userinfo_user_integral)
	private TextView tvUserIntegral;
	@AnnotationView(id = R.id.tv_userinfo_birthday)
	private TextView tvBirthday;
	@AnnotationView(click = "onClick", id = R.id.ll_userinfo_editpassword)
	private LinearLayout llEditPassword;
	@AnnotationView(click = "onClick", id = R.id.ll_userinfo_trade)
	private LinearLayout llTradeDetail;
	@AnnotationView(click = "onClick", id = R.id.ll_userinfo_viplist)
	private LinearLayout llVipList;
	private EduUserInfo mUserInfo;
	private com.google.gson.Gson gson;
	/**
	 * Must match the check in onActivityResult; RESULT_OK from the edit screen leads to a reload.
	 */
	public static final int UPDATE_USER_REQUEST_CODE = 2;
	public static final String EDU_USER_INFO = "edu_user_info";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gson = new com.google.gson.Gson();
		setBaseContent(R.layout.activity_userinfo);
		btnBaseheadRight.setVisibility(View.GONE);
		getUserinfo();
	}

	@Override
	public void initData() {

	}

	private void getUserinfo() {
		// The user code is read from preferences and appended to the query string.
		new LoadUserInfoTask().execute("http://books.example//showUserInfoToInterface.action?userCode="
				+ mBaseSpUtils.getString("edu_user_code"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_basehead_head_left:
			onBackPressed();
			break;
		case R.id.btn_basehead_head_right:
            LogUtils.log(getClass().getSimpleName(),"开始设置");
			Intent editActivity = new Intent(UserInfoActivity.this, UpdateUserInfoActivity.class);
			// Passes the last parsed mUserInfo; before the first load finishes it is null, and the
			// edit screen then opens with an empty form.
			editActivity.putExtra(EDU_USER_INFO, mUserInfo);
			startActivityForResult(editActivity, UPDATE_USER_REQUEST_CODE);
			overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
			break;
		case R.id.ll_userinfo_editpassword:
			Intent editPasswordIntent = new Intent(UserInfoActivity.this, EditPasswordActivity.class);
			startActivity(editPasswordIntent);
			overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads only when both the request code and RESULT_OK match; every other result goes
		// straight to the superclass.
		if (requestCode == UPDATE_USER_REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				getUserinfo();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void initViews(String jsonString) {
		// Replaces mUserInfo on each successful load, so the edit screen always gets the most
		// recent response.
		mUserInfo = gson.fromJson(jsonString, EduUserInfo.class);
		tvUserName.setText(mBaseSpUtils.getString("edu_user_real_name"));
		tvUserCode.setText(mBaseSpUtils.getString("edu_user_code"));
		tvSchoolName.setText(mBaseSpUtils.getString("tags_string7"));
		tvSchoolDate.setText(mUserInfo.getStartSchoolYear());
		tvBirthday.setText(mUserInfo.getBirthDay());
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void initViews() {
		setupHeadColor(R.color.orange, R.color.white);
		setupHeadbar(R.drawable.btn_head_left, "个人信息", R.drawable.userinfo_setting);
		tvUserName.setText(mBaseSpUtils.getString("edu_user_real_name"));
		tvUserCode.setText(mBaseSpUtils.getString("edu_user_code"));
		tvSchoolName.setText(mBaseSpUtils.getString("tags_string7"));
	}

	class LoadUserInfoTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			// Runs off the main thread; the returned body is handled in onPostExecute.
			return new HttpUtil().get(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			// A null or empty body shows a failure toast and leaves the labels unchanged.
			if (result != null && !"".equals(result)) {
				initViews(result);
			} else {
				ToastUtils.show(UserInfoActivity.this, "获取用户信息失败");
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		String className = getClass().getSimpleName();
		// The page is named from the simple class name, as in UpdateUserInfoActivity, and paired
		// with the call in onPause.
		MAgent.onResume(this, className + "Url", null, className);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MAgent.onPause(this);
	}

}
