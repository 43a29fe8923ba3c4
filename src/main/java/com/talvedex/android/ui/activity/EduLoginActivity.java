/*
 * Shows a login form and sends the typed user name and password to a login task, and can open a
 * registration screen whose result fills in the form. doLogin checks the two fields, records the
 * remember-password choice, and starts LoginTask with this activity. The public loginSuccess takes
 * a JSON object, stops the push service, starts XmppService and copies the profile fields into
 * preferences. It also reuses the pass field set by doLogin, so it relies on doLogin having run
 * first. The "tag" extra decides whether success returns a result to the caller or opens
 * WelcomeActivity.
 */
package com.talvedex.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.baidu.android.pushservice.PushManager;
import com.talvedex.android.R;
import com.talvedex.android.json.JsonUtils;
import com.talvedex.android.preference.PreferenceHelper;
import com.talvedex.android.ui.utils.ToastUtils;
import com.talvedex.android.views.LoadingDialog;
import com.talvedex.android.xmpp.XmppService;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class EduLoginActivity extends Activity implements View.OnClickListener {

	private PreferenceHelper mPreferencesService;
	private CheckBox mRemTv;
	private EditText mNameEt, mPassEt;

	LoadingDialog mDialog;
	private Button mRegistTv;
	Button mLoginBtn;
	/**
	 * Holds the password from the last doLogin call so loginSuccess can store it under the XMPP
	 * password key.
	 */
	private String pass;
	/**
	 * Read from the "tag" extra, default 0; only the value 1 makes a successful login return a
	 * result to the caller instead of opening WelcomeActivity.
	 */
	private int tag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edu_login);
		Intent intent = getIntent();
		tag = intent.getIntExtra("tag", 0);
		mDialog = LoadingDialog.create(this);
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.setTitle("正在登陆");
		mPreferencesService = PreferenceHelper.getInstance(this);
		findViewsByIds();
		setListeners();
	}

	public static final int REGIST_REQUEST_CODE = 10;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only a result code of 20 for the registration request prefills the name and password
		// fields; any other result leaves the form as it was.
		if (requestCode == REGIST_REQUEST_CODE && resultCode == 20) {

			mNameEt.setText(data.getStringExtra("name"));
			mPassEt.setText(data.getStringExtra("pass"));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(2130968604, 2130968605);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login:
			doLogin();
			break;

		case R.id.regist:
			goRegistActivity();
			break;
		}
	}

	private void doLogin() {
		String name = mNameEt.getText().toString();
		pass = mPassEt.getText().toString();

		// An empty name or password shows a toast and returns before any preference write or
		// network request.
		if (null == name || "".equals(name)) {
			ToastUtils.show(this, "请输入用户名");
			return;
		}
		if (null == pass || "".equals(pass)) {
			ToastUtils.show(this, "请输入密码");
			return;
		}
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userName", name));
		params.add(new BasicNameValuePair("password", pass));
		// The preference is written before the request runs, so an unchecked box clears any stored
		// password even if this login attempt then fails.
		if (mRemTv.isChecked()) {
			mPreferencesService.put("password", pass);
		} else {
			mPreferencesService.put("password", "");
		}

		// The URL and the parameter list go to the task as two varargs elements.
		new LoginTask(this).execute("https://oa.server.example/paxy_oa//retailUserManager/userLoginToInterface.action", params);
	}

	private void findViewsByIds() {
		mNameEt = (EditText) findViewById(R.id.name);
		mPassEt = (EditText) findViewById(R.id.password);
		mRemTv = (CheckBox) findViewById(R.id.remember_password);
		mRegistTv = (Button) findViewById(R.id.regist);
		mLoginBtn = (Button) findViewById(R.id.login);
	}

	private void setListeners() {
		// The two text fields get this listener too, but onClick has no case for their ids, so
		// tapping them does nothing here.
		mNameEt.setOnClickListener(this);
		mPassEt.setOnClickListener(this);
		mRegistTv.setOnClickListener(this);
		mLoginBtn.setOnClickListener(this);
	}

	private void goRegistActivity() {
		startActivityForResult(new Intent(this, EventsRegistActivity.class),
				REGIST_REQUEST_CODE);
		overridePendingTransition(R.anim.up_in, 2130968599);
	}

	public void loginSuccess(JSONObject obj) {
		// The push service is stopped before XmppService is started and the profile values are
		// saved.
		PushManager.stopWork(this);
		startService(new Intent(this, XmppService.class));
		ToastUtils.show(this, "登陆成功");
		String userCode = JsonUtils.getString(obj, "userCode");
		String userNum = JsonUtils.getString(obj, "userNum ");
		String userName = JsonUtils.getString(obj, "userName");
		String userRealName = JsonUtils.getString(obj, "userRealName");
		String protocolState = JsonUtils.getString(obj, "protocolState");
		String joinOrgState = JsonUtils.getString(obj, "joinOrgState");
		String roleCode = JsonUtils.getString(obj, "roleCode");
		String roleName = JsonUtils.getString(obj, "roleName");
		String orgCode = JsonUtils.getString(obj, "orgCode");
		String orgName = JsonUtils.getString(obj, "orgName");
		mPreferencesService.put("edu_user_code", userCode);
		mPreferencesService.put("edu_user_num", userNum);
		mPreferencesService.put("edu_user_name", userName);
		mPreferencesService.put("edu_user_real_name",
				userRealName);
		mPreferencesService.put("protocolState",
				protocolState);
		mPreferencesService.put("joinOrgState",
				joinOrgState);
		mPreferencesService.put("roleCode", roleCode);
		mPreferencesService.put("roleName", roleName);
		mPreferencesService.put("orgCode", orgCode);
		mPreferencesService.put("orgName", orgName);
		mPreferencesService.put("XMPP_PASS_WORD", pass);
		// With tag 1 the caller gets RESULT_OK and an extra "login" of 5; otherwise this screen
		// finishes and WelcomeActivity is started.
		if(tag == 1){
		Intent intent = new Intent();
		intent.putExtra("login", 5);
		setResult(Activity.RESULT_OK, intent);
		finish();
		}else{
			finish();
			startActivity(new Intent(EduLoginActivity.this, WelcomeActivity.class));
		}
	}
}
