/*
 * Logs a user in, stores the returned profile in preferences and builds the comma-separated push
 * tags before push starts. doLogin checks the fields and sends a form POST through LoginTask. A
 * loginState of "1" leads to loginSuccess, which saves the profile and lists place-name prefixes
 * in mList. Role codes "8" and "7" go through TeacherClassesTask, which writes the tags and calls
 * initPush when a valid response arrives; other roles do so at once. The result extra login=5 is
 * returned on skip, on back, and after success when the incoming tag is 1.
 */
package com.talvedex.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.belratix.android.MAgent;
import com.talvedex.android.app.DemoApplication;
import com.talvedex.android.bean.ClasslBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.utils.LogUtils;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.android.utils.ToastUtils;
import com.talvedex.android.views.LoadingDialog;
import com.talvedex.android.xmpp.XmppService;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

	@AnnotationView(id = R.id.et_login_username)
	private EditText etUserName;
	@AnnotationView(id = R.id.et_login_password)
	private EditText etPassWord;
	@AnnotationView(id = R.id.cb_login_remember)
	private CheckBox cbRemember;
	@AnnotationView(id = R.id.btn_login, click = "onClick")
	private Button btnLogin;
	@AnnotationView(id = R.id.btn_login_regist, click = "onClick")
	private Button btnRegist;
	// 跳过登录
	@AnnotationView(id = R.id.tv_login_jump, click = "onClick")
	private TextView tvJump;

	private Context mContext;
	private String username;
	private String password;

	private LoadingDialog mDialog;
	/**
	 * Request code for registration; onActivityResult looks for result code 20 with it.
	 */
	public static final int REGIST_REQUEST_CODE = 10;
	// 登陆成功返回值
	private int tag;
	private PrefsUtils mPreferencesService;
	private Gson gson;
	private String mRoleCode = "";
	/**
	 * Collects the push tags in order; mTags is the same list joined with commas.
	 */
	List<String> mList = new ArrayList<String>();

	private List<ClasslBean> classs = new ArrayList<ClasslBean>();
	String mTags = "";

	// 老师版级信息
	private static final String TEACHERS_CHASSES_URL = "http://oa.service.example/paxy_oa//fileReadManager/readClass.action";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setBaseContent(R.layout.activity_login);
		// tag decides where loginSuccess goes: 1 returns a result to the caller, anything else
		// opens WelcomeActivity.
		tag = getIntent().getIntExtra("tag", 0);
		mDialog = LoadingDialog.create(this);
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.setTitle("正在登录");
		// 作为初始化操作
		gson = new Gson();
		// Also set again in initViews; either is enough for the later preference reads and writes.
		mPreferencesService = PrefsUtils.getInstance(this);
	}

	@Override
	public void initViews() {
		// 隐藏头部
		hideHeadBar();
		mPreferencesService = PrefsUtils.getInstance(this);
		// 是否跳过
		if (getIntent().getBooleanExtra("CanJump", false)) {
			tvJump.setVisibility(View.VISIBLE);
		}
		// Prefills only values that are not empty, so an empty stored password leaves the field
		// blank.
		if (!TextUtils.isEmpty(mPreferencesService.getString("edu_user_name"))) {
			etUserName.setText(mPreferencesService.getString("edu_user_name"));
		}
		// 判断密码是否为空
		if (!TextUtils.isEmpty(mPreferencesService.getString("password"))) {
			etPassWord.setText(mPreferencesService.getString("password"));
		}
	}

	@Override
	public void initData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			doLogin();
			break;
		case R.id.btn_login_regist:
			toRegistActivity();
			break;
		// 跳过登录
		case R.id.tv_login_jump:
			// Skipping returns the same login=5 result as a successful login with tag 1 and as the
			// back key.
			Intent intent = new Intent();
			intent.putExtra("login", 5);
			setResult(RESULT_OK, intent);
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 登陆验证
	 */
	private void doLogin() {
		username = etUserName.getText().toString().trim();
		password = etPassWord.getText().toString().trim();
		// After trim, a field of only spaces counts as empty and stops here with a toast.
		if (username == null || "".equals(username)) {
			ToastUtils.show(this, "请输入用户名");
			return;
		}
		if (password == null || "".equals(password)) {
			ToastUtils.show(this, "请输入密码");
			return;
		}
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userName", username));
		params.add(new BasicNameValuePair("password", password));
		// Unchecking remember writes an empty string over any saved password, and initViews will
		// then not prefill it.
		if (cbRemember.isChecked()) {
			mPreferencesService.putString("password", password);
		}
		else {
			mPreferencesService.putString("password", "");
		}
		// The log line shows the password as asterisks, not the typed value.
		LogUtils.log(getClass().getSimpleName() + "开始登陆", "https://service.example/paxy_cms4m//retailUserManager/userLoginToInterface.action" + "?userName=" + username + "&password=******");
		// LoginTask gets the URL as params[0] and the form list as params[1].
		new LoginTask().execute("https://service.example/paxy_cms4m//retailUserManager/userLoginToInterface.action", params);
	}

	/**
	 * 登陆成功
	 */
	public void loginSuccess(JSONObject jsonObject) {
		ToastUtils.show(this, "登录成功");
		// Every profile field is read with JsonUtils.getString and saved to preferences without
		// further checks.
		String id = JsonUtils.getString(jsonObject, "userCode");
		String userNum = JsonUtils.getString(jsonObject, "userNum ");
		String userNameLogin = JsonUtils.getString(jsonObject, "userName");
		String realName = JsonUtils.getString(jsonObject, "userRealName");
		String protocol = JsonUtils.getString(jsonObject, "protocolState");
		String joinOrgState = JsonUtils.getString(jsonObject, "joinOrgState");
		String roleCode = JsonUtils.getString(jsonObject, "roleCode");
		String roleName = JsonUtils.getString(jsonObject, "roleName");
		String orgCode = JsonUtils.getString(jsonObject, "orgCode");
		String orgName = JsonUtils.getString(jsonObject, "orgName");
		String schoolName = JsonUtils.getString(jsonObject, "schoolName");
		String classMaster = JsonUtils.getString(jsonObject, "zxSchoolName");
		String provinceName = JsonUtils.getString(jsonObject, "provinceName");
		String countyName = JsonUtils.getString(jsonObject, "cityName");
		String areaName = JsonUtils.getString(jsonObject, "districtName");
		// These keys are read later, for example edu_user_code, roleCode and orgCode in
		// getTeacherClasses.
		mPreferencesService.putString("edu_user_code", id);
		mPreferencesService.putString("edu_user_num", userNum);
		mPreferencesService.putString("edu_user_name", userNameLogin);
		mPreferencesService.putString("edu_user_real_name", realName);
		mPreferencesService.putString("protocolState", protocol);
		mPreferencesService.putString("joinOrgState", joinOrgState);
		mPreferencesService.putString("roleCode", roleCode);
		mPreferencesService.putString("roleName", roleName);
		mPreferencesService.putString("orgCode", orgCode);
		mPreferencesService.putString("orgName", orgName);
		// 为聊天xmpp使用的密码
		mPreferencesService.putString("XMPP_PASS_WORD", password);
		// 聊天：以此密码登录xmpp（旧版登录页同样在登录后启动）
		startService(new Intent(this, XmppService.class));

		// 初始化用户标签，用于推送
		mPreferencesService.putString("tags_string9", classMaster);
		// Saves the place parts so TeacherClassesTask can build class tags from preferences after
		// this method returns.
		mPreferencesService.putString("tags_string8", orgName);
		mPreferencesService.putString("tags_string7", schoolName);
		mPreferencesService.putString("tags_string6", areaName);
		mPreferencesService.putString("tags_string5", countyName);
		mPreferencesService.putString("tags_string4", provinceName);

		// Each tag adds one more place level. For example, province A, city B, district C, empty
		// zxSchoolName, school S and org O give A, AB, ABC, ABCS, ABCSO.
		mList.add(provinceName);
		mList.add(provinceName + countyName);
		mList.add(provinceName + countyName + areaName);
		// The zxSchoolName level gets its own tag only when it is not empty, but it is still
		// joined into the longer tags after it.
		if (!TextUtils.isEmpty(classMaster)) {
			mList.add(provinceName + countyName + areaName + classMaster);
		}
		mList.add(provinceName + countyName + areaName + classMaster + schoolName);
		// The org tag is added only when the org name differs from the school name, so the same
		// string is not added twice.
		if (!schoolName.equals(orgName)) {
			mList.add(provinceName + countyName + areaName + classMaster + schoolName + orgName);
		}
		Log.e("sss", provinceName);

		// Teachers with role "8" or "7" wait for the class request, which writes the tags and
		// starts push later.
		if ("8".equals(roleCode) || "7".equals(roleCode)) {
			LogUtils.log("登录：开始获取老师版级信息");
			// 教师版本获取版级
			mRoleCode = roleCode;
			getTeacherClasses(jsonObject);
		}
		else {
			// Joins the tags with commas; substring drops the last comma, for example "A,AB,"
			// becomes "A,AB".
			StringBuffer sb = new StringBuffer();
			for (final String string : mList) {
				sb.append(string + ",");
			}
			if (sb.length() > 0) {
				mTags = sb.substring(0, sb.length() - 1);
			}

			// ISGETTAG is stored as false on this path and on the teacher path.
			mPreferencesService.putString("PUSHTAGS", mTags);
			// 是否得到版级信息
			mPreferencesService.putBoolean("ISGETTAG", false);
			// 推送消息初始化
			((DemoApplication) getApplication()).initPush();
		}
		// 判断跳转
		if (tag == 1) {
			// finish is called right after the teacher request starts, so that task's
			// onPostExecute runs after this activity has finished.
			Intent intent = new Intent();
			intent.putExtra("login", 5);
			setResult(RESULT_OK, intent);
			finish();
		}
		else {
			finish();
			startActivity(new Intent(this, WelcomeActivity.class));
		}

	}

	@Override
	public void onBackPressed() {
		// Back returns login=5 with RESULT_OK, the same result as skipping.
		Intent intent = new Intent();
		intent.putExtra("login", 5);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * 获取老师班级信息
	 */
	class TeacherClassesTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			HttpUtil http = new HttpUtil();
			String result = null;
			try {
				// An exception is printed and leaves result null, which onPostExecute skips.
				result = http.post(params[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String s) {
			// 以json形式传入
			if (s != null && !"".equals(s) && !"[]".equals(s)) {
				try {
					// If the response is empty, "[]" or fails to parse, PUSHTAGS is not written
					// and initPush is not called on the teacher path.
					JSONObject job = new JSONObject(s);
					// 班级名称
					String nameArray = job.getString("classNameArray");
					mPreferencesService.putString("tags_string10", nameArray);
					// classNameArray is stored under tags_string10 first and then read back from
					// preferences to be parsed as a list of ClasslBean.
					classs = gson.fromJson(mPreferencesService.getString("tags_string10"), new TypeToken<List<ClasslBean>>() {
					}.getType());
					// A null parse result becomes an empty list, so the loop below adds nothing.
					if (classs == null) {
						classs = new ArrayList<ClasslBean>();
					}

					// Only role "8" adds one tag per class; role "7" keeps just the place tags
					// from loginSuccess.
					if ("8".equals(mRoleCode)) {
						// Each class tag is the stored place prefix plus that class's org name; an
						// exception for one class is printed and the loop goes on to the next.
						for (int i = 0; i < classs.size(); i++) {
							try {
								mList.add(mPreferencesService.getString("tags_string4")
										+ mPreferencesService.getString("tags_string5")
										+ mPreferencesService.getString("tags_string6")
										+ mPreferencesService.getString("tags_string9")
										+ mPreferencesService.getString("tags_string7") + classs.get(i).getOrg_name());
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					// Joins mList with commas, the same way as the non-teacher path in
					// loginSuccess.
					StringBuffer sb = new StringBuffer();
					for (final String string : mList) {
						sb.append(string + ",");
					}
					if (sb.length() > 0) {
						mTags = sb.substring(0, sb.length() - 1);
					}
					mPreferencesService.putString("PUSHTAGS", mTags);
					// 是否得到版级信息
					mPreferencesService.putBoolean("ISGETTAG", false);
					// 推送消息初始化
					((DemoApplication) getApplication()).initPush();
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void getTeacherClasses(JSONObject object) {
		// Builds the query from the userCode, roleCode and orgCode that loginSuccess has just
		// saved.
		String url = TEACHERS_CHASSES_URL + "?userCode=" + mPreferencesService.getString("edu_user_code") + "&roleCode="
				+ mPreferencesService.getString("roleCode") + "&orgCode=" + mPreferencesService.getString("orgCode");
		LogUtils.log("loginactivity老师班级请求地址", url);
		new TeacherClassesTask().execute(url);
	}

	/**
	 * 登陆的Task
	 * 
	 */

	class LoginTask extends AsyncTask<Object, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (mDialog != null) {
				mDialog.show();
			}
			// The login button stays disabled until onPostExecute, so it cannot be pressed again
			// while the request runs.
			btnLogin.setEnabled(false);
		}

		@SuppressWarnings("unchecked")
		@Override
		protected String doInBackground(Object... params) {

			HttpUtil http = new HttpUtil();
			String result = null;
			try {
				// The cast to ArrayList holds because doLogin builds the list as an ArrayList.
				result = http.postForm((ArrayList<NameValuePair>) params[1], (String) params[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			LogUtils.log(getClass().getSimpleName() + "中用户登录返回结果", result);
			if (mDialog != null && mDialog.isShowing()) {
				mDialog.cancel();
			}
			// The dialog is closed and the button re-enabled before the result is checked, so both
			// happen on success and on failure.
			btnLogin.setEnabled(true);
			if (result != null && !"".equals(result)) {
				JSONObject object = JsonUtils.parseObject(result);
				// Only loginState "1" counts as success; any other value shows the server's
				// errMsg.
				if ("1".equals(JsonUtils.getString(object, "loginState"))) {
					loginSuccess(object);
				}
				else {
					ToastUtils.show(LoginActivity.this, JsonUtils.getString(object, "errMsg"));
				}
			}
			else {
				// A null result from a failed request, or an empty body, ends up here.
				ToastUtils.show(LoginActivity.this, "登录失败");
			}

		}

	}

	/**
	 * 打开注册窗口
	 */
	private void toRegistActivity() {
		// The registration screen opens with REGIST_REQUEST_CODE so its result returns to
		// onActivityResult.
		startActivityForResult(new Intent(this, EventsRegistActivity.class), REGIST_REQUEST_CODE);
		overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
	}

	/**
	 * 注册回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 20 from registration fills in the new user name and password, ready to log
		// in.
		if (requestCode == REGIST_REQUEST_CODE && resultCode == 20) {
			etUserName.setText(data.getStringExtra("name"));
			etPassWord.setText(data.getStringExtra("pass"));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
		String simpleName = getClass().getSimpleName();
		MAgent.onResume(LoginActivity.this, simpleName + "Url", null, simpleName );
	}

	@Override
	protected void onPause() {
		super.onPause();
		MAgent.onPause(LoginActivity.this);
	}
	
}
