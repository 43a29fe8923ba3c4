/*
 * Lets the signed-in user edit their account details on a registration-style form. onCreate reads
 * an EduUserInfo from the launching intent, binds the views and pre-fills the form, with the two
 * password rows hidden. Birth date and school start year are picked on numeric wheels inside two
 * popup windows; both popups share the same three wheel fields. doBegin checks the fields, then
 * posts them as form pairs on a background task. A result code of 1 sets RESULT_OK and closes the
 * screen.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belratix.android.MAgent;
import com.umeng.analytics.MobclickAgent;
import com.talvedex.android.bean.EduUserInfo;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.android.utils.ToastUtils;
import com.talvedex.android.views.LoadingDialog;
import com.talvedex.android.views.wheel.NumericWheelAdapter;
import com.talvedex.android.views.wheel.WheelView;
import com.statistics.page.PageStatistics;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class UpdateUserInfoActivity extends BaseActivity {

	private TextView mCenterTitle;
	private TextView mTitleTv;
	private EditText mUserName;
	private EditText mPassword;
	private EditText mRePassword;
	private EditText mName;
	private EditText mSchoolName;
	/**
	 * Package-private rather than private, so other classes in this package, such as the listener
	 * classes built in findViewsByIds, can reach these fields.
	 */
	EditText mBirthYear;
	private InputMethodManager imm;
	EditText mStartSchoolYear;
	private EditText mMobile;
	EditText mBirthMonth;
	EditText mBirthDay;
	private LinearLayout mBirthLayout;
	private LinearLayout mRegionLayout;
	LinearLayout mLayout;
	/**
	 * Created lazily by initSchoolYearWindow and kept for reuse, like birthWindow.
	 */
	PopupWindow schoolYearWindow;
	/**
	 * Overwritten with the username field's text on each doBegin call.
	 */
	String userName = "";
	// 出生日期
	private PopupWindow birthWindow;

	private Button mBegin;
	private LoadingDialog mDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBaseContent(R.layout.activity_events_regist);
		mDialog = LoadingDialog.create(this);
		mDialog.setCanceledOnTouchOutside(false);
		// The key equals UserInfoActivity.EDU_USER_INFO; when the extra is missing this is null
		// and initViews leaves the form empty.
		mUserInfo = (EduUserInfo) getIntent().getSerializableExtra("edu_user_info");
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Views must be bound before initViews, which writes into them.
		findViewsByIds();
		initViews();
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void initViews() {
		setupHeadbar(R.drawable.btn_head_left, "修改用户信息", 0);
		setupHeadColor(R.color.orange, R.color.white);
		// Pre-filling and the relabelled backgrounds and texts apply only when user info was
		// passed in.
		if (mUserInfo != null) {
			mUserName.setBackgroundResource(R.drawable.userinfo_new_name);
			mPassword.setBackgroundResource(R.drawable.userinfo_new_password);
			mRePassword.setBackgroundResource(R.drawable.userinfo_re_new_password);
			mBegin.setText("确认修改");
			mTitleTv.setText("信息修改");

			mUserName.setText(mUserInfo.getUserName());
			mName.setText(mUserInfo.getUserRealName());
			mBirthDay.setText(mUserInfo.getBirthDay());
			mBirthMonth.setText(mUserInfo.getBirthMonth());
			mBirthYear.setText(mUserInfo.getBirthYear());
			mSchoolName.setText(mUserInfo.getSchoolName());
			mStartSchoolYear.setText(mUserInfo.getStartSchoolYear());
			mMobile.setText(mUserInfo.getPhone());
		}
		// The right header button is always hidden on this screen.
		btnBaseheadRight.setVisibility(View.GONE);
	}

	@Override
	public void onBackPressed() {
		// The exit animation pairs with the push_down animation UserInfoActivity uses when it
		// opens this screen.
		finish();
		overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
	}

	private void findViewsByIds() {
		mCenterTitle = (TextView) findViewById(R.id.center_title);
		mTitleTv = (TextView) findViewById(R.id.regist_title_text);
		mUserName = (EditText) findViewById(R.id.regist_user_name);
		mPassword = (EditText) findViewById(R.id.regist_user_password);
		mRePassword = (EditText) findViewById(R.id.regist_user_re_password);

		((LinearLayout) mPassword.getParent()).setVisibility(View.GONE);
		((LinearLayout) mRePassword.getParent()).setVisibility(View.GONE);

		mLayout = (LinearLayout) findViewById(R.id.regist_layout);
		mName = (EditText) findViewById(R.id.regist_real_name);
		mSchoolName = (EditText) findViewById(R.id.regist_school);

		mStartSchoolYear = (EditText) findViewById(R.id.regist_year);
		// Each of these listeners gets the activity, so it can reach its package-private fields
		// and methods.
		mStartSchoolYear.setOnClickListener(new UpdateUserInfoSchoolYearClickListener(this));

		mBirthYear = (EditText) findViewById(R.id.regist_birth_year);
		mBirthMonth = (EditText) findViewById(R.id.regist_birth_month);
		mBirthDay = (EditText) findViewById(R.id.regist_birth_day);

		mBirthLayout = (LinearLayout) findViewById(R.id.regist_birth_layout);
		mBirthLayout.setOnTouchListener(new UpdateUserInfoBirthTouchListener(this));

		mBirthYear.setOnClickListener(new UpdateUserInfoBirthWindowClickListener(this));
		mBirthMonth.setOnClickListener(new UpdateUserInfoBirthFieldClickListener(this));
		mBirthDay.setOnClickListener(new UpdateUserInfoBirthLabelClickListener(this));
		mMobile = (EditText) findViewById(R.id.regist_mobile);

		mBegin = (Button) findViewById(R.id.regist_begin);
		// The submit button is hidden from the start.
		mBegin.setVisibility(View.GONE);
		mBegin.setOnClickListener(new UpdateUserInfoSubmitListener(this));
	}

	@Override
	public void initData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_basehead_head_left:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	/**
	 * Closes the keyboard, makes sure the birth popup exists, then toggles it: a visible popup is
	 * dismissed, a hidden one is shown at the bottom of mLayout.
	 */
	protected void showBirthWindow() {
		hideInput();
		initPopupBirth();
		View birthView = birthWindow.getContentView();
		// The wheel fields are shared with the school-year popup, so they are re-read from this
		// popup's view before use.
		yearWheel = (WheelView) birthView.findViewById(R.id.year_wheel);
		monthWheel = (WheelView) birthView.findViewById(R.id.month_wheel);
		dayWheel = (WheelView) birthView.findViewById(R.id.day_wheel);
		if (birthWindow.isShowing()) {
			birthWindow.dismiss();
		} else {
			birthWindow.showAtLocation(mLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			// Selects index 3, the fourth entry, on the year and month wheels each time the popup
			// opens.
			yearWheel.setCurrentItem(3);
			monthWheel.setCurrentItem(3);
		}
	}

	final void hideInput() {
		// Both checks stop the call when nothing holds focus or the focused view is not attached
		// to a window.
		if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Reads every field, stops at the first required field that is empty with a toast naming it,
	 * and otherwise builds the form and starts UpdateUserInfoTask.
	 */
	protected void doBegin() {
		userName = mUserName.getEditableText().toString();
		String realName = mName.getEditableText().toString();
		String schoolName = mSchoolName.getEditableText().toString();
		String startYear = mStartSchoolYear.getEditableText().toString();
		String birYear = mBirthYear.getEditableText().toString();
		String birMonth = mBirthMonth.getEditableText().toString();
		String birDay = mBirthDay.getEditableText().toString();
		String mobile = mMobile.getEditableText().toString();
		if (userName.equals("")) {
			ToastUtils.show(this, "请您输入新用户名！");
		} else if (realName.equals("")) {
			ToastUtils.show(this, "请您输入姓名！");
		} else if (schoolName.equals("")) {
			ToastUtils.show(this, "请您输入所在学校！");
		} else if (startYear.equals("")) {
			ToastUtils.show(this, "请您输入入学年份！");
		} else if (birYear.equals("")) {
			// The birth-date check looks only at the year field.
			ToastUtils.show(this, "请您输入出生日期！");
		} else if (mobile.equals("")) {
			ToastUtils.show(this, "请您输入手机号！");
		} else {
			ArrayList<BasicNameValuePair> parmData = new ArrayList<BasicNameValuePair>();
			// The user code comes from stored preferences, not from the form or the passed-in user
			// info.
			parmData.add(new BasicNameValuePair("userCode", PrefsUtils.getInstance(this).getString("edu_user_code")));
			parmData.add(new BasicNameValuePair("userName", userName));
			parmData.add(new BasicNameValuePair("userRealName", realName));
			parmData.add(new BasicNameValuePair("schoolName", schoolName));
			parmData.add(new BasicNameValuePair("startSchoolYear", startYear));
			parmData.add(new BasicNameValuePair("birthYear", birYear));
			parmData.add(new BasicNameValuePair("birthMonth", birMonth));
			parmData.add(new BasicNameValuePair("birthDay", birDay));
			parmData.add(new BasicNameValuePair("phone", mobile));
			// Joins the three parts with dashes, so year "1990", month "5" and day "12" give
			// "1990-5-12".
			parmData.add(new BasicNameValuePair("birthDate", birYear + "-" + birMonth + "-" + birDay));
			// The task expects the URL at index 0 and the pair list at index 1.
			new UpdateUserInfoTask().execute("https://school-portal.example/paxy_cms4m//retailUserManager/editUserInfoToInterface.action", parmData);
		}
	}

	/**
	 * On first use, inflates the same picker layout as the birth popup and hides the month and day
	 * wheels so only the year shows. Later calls only re-point yearWheel at this popup's wheel,
	 * since the birth popup may have taken over the shared fields.
	 */
	final void initSchoolYearWindow() {
		if (schoolYearWindow == null) {
			// popup display
			View contentView = LayoutInflater.from(this).inflate(R.layout.regist_birthday_picker, null);

			schoolYearWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
			schoolYearWindow.setFocusable(true);
			schoolYearWindow.setOutsideTouchable(false);
			schoolYearWindow.setTouchable(true);
			schoolYearWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
			schoolYearWindow.setOnDismissListener(new SchoolYearDismissListener(this));
			findViewByIds(contentView);
			// findViewByIds has just pointed the shared fields at this popup's wheels, so these
			// calls affect only this popup.
			monthWheel.setVisibility(View.GONE);
			dayWheel.setVisibility(View.GONE);
		} else {
			yearWheel = (WheelView) schoolYearWindow.getContentView().findViewById(R.id.year_wheel);
		}
	}

	/**
	 * Built once; unlike initSchoolYearWindow, later calls do nothing, and showBirthWindow
	 * re-reads the wheels itself.
	 */
	private void initPopupBirth() {
		if (birthWindow == null) {
			// popup display
			View contentView = LayoutInflater.from(this).inflate(R.layout.regist_birthday_picker, null);
			birthWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
			birthWindow.setFocusable(true);
			birthWindow.setOutsideTouchable(false);
			birthWindow.setTouchable(true);
			birthWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
			birthWindow.setOnDismissListener(new UpdateUserInfoBirthDateDismissListener(this));
			findViewByIds(contentView);
			// Set visible explicitly because this popup inflates the same layout the school-year
			// popup uses.
			monthWheel.setVisibility(View.VISIBLE);
			dayWheel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The year, month and day wheel fields always point at whichever popup was bound or re-read
	 * last.
	 */
	WheelView yearWheel;

	WheelView monthWheel;

	WheelView dayWheel;

	/**
	 * Points the shared wheel fields at a new popup's view and sets up their adapters.
	 */
	private void findViewByIds(View view) {
		yearWheel = (WheelView) view.findViewById(R.id.year_wheel);
		monthWheel = (WheelView) view.findViewById(R.id.month_wheel);
		dayWheel = (WheelView) view.findViewById(R.id.day_wheel);
		initWheels();
	}

	private void initWheels() {
		// Year range 1960 to 2017; cyclic, so scrolling past either end wraps around. Each wheel
		// shows seven items in 14-size text.
		NumericWheelAdapter yearAdapter = new NumericWheelAdapter(this, 1960, 2017);
		yearAdapter.setTextSize(14);
		yearWheel.setVisibleItems(7);
		yearWheel.setViewAdapter(yearAdapter);
		yearWheel.setCyclic(true);

		NumericWheelAdapter monthAdapter = new NumericWheelAdapter(this, 1, 12);
		monthAdapter.setTextSize(14);
		monthWheel.setVisibleItems(7);
		monthWheel.setViewAdapter(monthAdapter);
		monthWheel.setCyclic(true);

		// The day wheel always offers 1 to 31, whatever month is chosen.
		NumericWheelAdapter wheel = new NumericWheelAdapter(this, 1, 31);
		wheel.setTextSize(14);
		dayWheel.setVisibleItems(7);
		dayWheel.setViewAdapter(wheel);
		dayWheel.setCyclic(true);
	}

	private EduUserInfo mUserInfo;

	/**
	 * Posts the form off the main thread and reports the outcome with a toast.
	 */
	class UpdateUserInfoTask extends AsyncTask<Object, String, String> {
		@Override
		protected String doInBackground(Object... params) {
			HttpUtil httpUtil = new HttpUtil();
			String msg = null;
			try {
				// Any exception is printed and leaves msg null, which onPostExecute reports as a
				// failure.
				msg = httpUtil.postForm((ArrayList) params[1], (String) params[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return msg;
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null && !"".equals(result)) {
				String statusCodeString = JsonUtils.getString(JsonUtils.parseObject(result), "result");
				int statusCode;
				try {
					// A non-numeric or absent result value becomes 0 and counts as a failure.
					statusCode = Integer.valueOf(statusCodeString);
				} catch (NumberFormatException e) {
					statusCode = 0;
				}
				// Only 1 is success: RESULT_OK is set before onBackPressed finishes the activity,
				// so the caller receives it and reloads.
				if (statusCode == 1) {
					ToastUtils.show(UpdateUserInfoActivity.this, "修改成功");
					setResult(RESULT_OK);
					onBackPressed();
				} else {
					ToastUtils.show(UpdateUserInfoActivity.this, "修改失败");
				}
			} else {
				ToastUtils.show(UpdateUserInfoActivity.this, "修改失败");
			}

		}
	}

	private ArrayList<String> specialProvinces = new ArrayList<String>();

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Each analytics hook here has a matching call in onPause.
		PageStatistics.resume(this);
		String className = getClass().getSimpleName();
		// The page is named from the simple class name, so this screen reports
		// "UpdateUserInfoActivityUrl".
		MAgent.onResume(this, className + "Url", null, className);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		PageStatistics.pause(this);
		MAgent.onPause(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
