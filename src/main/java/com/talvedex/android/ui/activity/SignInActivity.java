/*
 * Shows a sign-in calendar, marks the dates stored in a local database and lets the user sign in
 * for today. initViews opens the database, formats today as yyyy-MM-dd, wires the views and calls
 * query, which loads stored dates into list, marks them and disables the button if today is among
 * them. initData then fetches the server's history for the stored user code, stores dates not yet
 * listed and queries again. SignInTask reads the server's reply to a sign-in and stores today on
 * success. dbManager must be created in initViews before add or query runs.
 */
package com.talvedex.android.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belratix.android.MAgent;
import com.talvedex.android.bean.SignInBean;
import com.talvedex.android.bean.SignInHistoryBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.utils.LogUtils;
import com.talvedex.android.utils.ToastUtils;
import com.talvedex.android.views.SignCalendar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SignInActivity extends BaseActivity {

	private SignCalendar calendar; // 日历控件
	private Button btnLeft;
	private Button btnSignIn;
	private TextView right;
	TextView popupwindow_calendar_month;
	private String date = null;// 设置默认选中的日
	/**
	 * Dates already marked; query appends to it, and HistoryTask checks it to skip dates before
	 * adding them.
	 */
	private List<String> list = new ArrayList<String>();
	com.talvedex.android.db.CacheCleaner dbManager;// 数据库对象
	/**
	 * Set to true by query when today's date is stored; nothing here resets it to false.
	 */
	private boolean isinput = false;
	private List<SignInBean> signInBeanList;// 数据库signInBeanList
	private String date1 = null;// 今天的日期，格式为yyyy-MM-dd

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBaseContent(R.layout.activity_sign_in);
	}

	/* 数据库使用 */
	public void add(String singnDate) {
		// Wraps the date in a one-element list with the flag "true", because addSignIns takes a
		// list; this local list hides the field of the same name.
		ArrayList<SignInBean> signInBeanList = new ArrayList<SignInBean>();
		signInBeanList.add(new SignInBean(singnDate, "true"));
		dbManager.addSignIns(signInBeanList);
	}

	public void query() {
		signInBeanList = dbManager.querySignIns();
		for (SignInBean bean : signInBeanList) {
			list.add(bean.getDate());
			// date1 must be set before query runs, as initViews does; the string compare works
			// because both sides use the yyyy-MM-dd pattern.
			if (date1.equals(bean.getDate())) {
				isinput = true;
			}
		}
		// Marks every date in list, including ones appended by earlier calls.
		calendar.addMarks(list, 0);
		if (isinput) {
			btnSignIn.setText("今日已签，明日继续");
			btnSignIn.setBackgroundResource(R.color.orange);
			btnSignIn.setEnabled(false);
		}

	}

	@Override
	public void onDestroy() {// 数据库资源释放
		super.onDestroy();
		// dbManager is created in initViews, so this close relies on initViews having run.
		dbManager.close();
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void initViews() {
		dbManager = new com.talvedex.android.db.CacheCleaner(this);
		// This result is replaced when query runs below.
		signInBeanList = dbManager.querySignIns();
		date1 = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System
				.currentTimeMillis()));
		popupwindow_calendar_month = (TextView) findViewById(R.id.popupwindow_calendar_month);
		right = (TextView) findViewById(R.id.tv_sign_in_right);
		right.setOnClickListener(new SignInRulesClickListener(this));
		btnSignIn = (Button) findViewById(R.id.btn_signIn);
		btnLeft = (Button) findViewById(R.id.btn_sign_head_left);
		calendar = (SignCalendar) findViewById(R.id.popupwindow_calendar);
		popupwindow_calendar_month.setText(calendar.getCalendarYear() + "年"
				+ calendar.getCalendarMonth() + "月");
		if (date != null) {
			// For a value shaped year-month-day, the year is the text before the first dash and
			// the month is the text between the first and last dash; parseInt drops leading zeros,
			// so month text "03" gives 3.
			int years = Integer.parseInt(date.substring(0, date.indexOf("-")));
			int month = Integer.parseInt(date.substring(
					date.indexOf("-") + 1, date.lastIndexOf("-")));
			popupwindow_calendar_month.setText(years + "年" + month + "月");
			calendar.showCalendar(years, month);
			calendar.setDateBackground(date, R.drawable.calendar_date_focused);
		}
		// query already disables the button when today is stored; the block below repeats that.
		query();
		if (isinput) {
			btnSignIn.setText("今日已签，明日继续");
			btnSignIn.setBackgroundResource(R.color.orange);
			btnSignIn.setEnabled(false);
		}

		btnLeft.setOnClickListener(new SignInCloseClickListener(this));
		btnSignIn.setOnClickListener(new SignInButtonClickListener(this));
		calendar.setOnCalendarDateChangedListener(new SignCalendarDateChangeListener(this));
	}
  
	
	/**
	 * 请求用户签到记录
	 * */
	@Override
	public void initData() {
		hideHeadBar();
		String code = mBaseSpUtils.getString("edu_user_code");
		// The history request needs a stored user code; without one, only the dates already in the
		// local database are shown.
		if (!TextUtils.isEmpty(code)) {
			String json = "http://books.example//getUserSignSituationToInterface.action?userCode=" + code;
			new HistoryTask().execute(json);
		}

	}
	
	class HistoryTask extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			return new HttpUtil().get(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			if (!TextUtils.isEmpty(result)) {
				Gson gson = new Gson();
				List<SignInHistoryBean> beans = gson.fromJson(result,
						 new SignInHistoryListTypeToken(this).getType());
				// Dates already in list are skipped, so server dates that are already stored are
				// not inserted again; query then marks the calendar again.
				for (SignInHistoryBean bean : beans) {
					String singnDate = bean.getSignDate();
					if (!list.contains(singnDate)) {
						add(singnDate);
					}
				}
				query();
				super.onPostExecute(result);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			// An int extra "login" equal to 5 starts a new history request; any other value, or no
			// extra at all, does nothing.
			int back = data.getIntExtra("login", 0);
			if (back == 5) {
				initData();
			}
		}
	}

	/**
	 * 当点击签到时候上传记录
	 * */
	class SignInTask extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			LogUtils.log("SignInActivity中", "开始发送签到请求");
			return new HttpUtil().get(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			LogUtils.log("SignIn签到返回结果", result);
			if (!TextUtils.isEmpty(result)) {
				JSONObject object = JsonUtils.parseObject(result);
				int r = JsonUtils.getInt(object, "result");
				// The coin count is shown for every non-empty reply, before the result code is
				// checked.
				int ppCoin = JsonUtils.getInt(object, "ppCoin");
				ToastUtils.show(mBaseActivity,"获取pp币：" + ppCoin + "个");
				// r is 1 on success and -1 when the server reports today as already signed; any
				// other value re-enables the button so the user can retry.
				if (r == 1) {// 签到成功
					// Today's date is formatted with the same pattern as date1, so the following
					// query finds it and sets isinput.
					Date date = calendar.getThisDay();
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					String s = sdf.format(date);
					add(s);
					query();
					Map<String, String> holiday = new HashMap<String, String>();
					calendar.setDateBackground(date, R.drawable.bg_sign_today);
					btnSignIn.setText("今日已签，明日继续");
					btnSignIn.setBackgroundResource(R.color.orange);
					btnSignIn.setEnabled(false);
				} else if (r == -1) {
					ToastUtils.show(mBaseActivity,"今天已经签到");
				} else {
					ToastUtils.show(mBaseActivity,"服务器忙，请稍后再试");
					btnSignIn.setEnabled(true);
				}
			}
			super.onPostExecute(result);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		String simpleName = getClass().getSimpleName();
		// Reports the resume to MAgent with the class's simple name and that name plus "Url";
		// onPause reports the matching pause.
		MAgent.onResume(SignInActivity.this, simpleName + "Url",
				null, simpleName);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MAgent.onPause(this);
	}

}
