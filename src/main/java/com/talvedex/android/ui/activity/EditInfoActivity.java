/*
 * Edits the user's profile: it fills text fields from values stored in preferences and posts the
 * edited values to the server. onCreate finds the views first, then initdata loads preferences,
 * sets up the top bar and fills the spinner from a string array. Tapping the right top button
 * reads unit, job, description and phone from the fields, takes user code, address and postal code
 * from preferences, and passes them to doPostCommit. That method builds the form pairs for a
 * PostUserInfoTask. saveToPreferences writes five values under the same keys initdata reads.
 * onResume and onPause report the screen to MobclickAgent analytics.
 */
package com.talvedex.android.ui.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.talvedex.android.R;
import com.talvedex.android.app.DemoApplication;
import com.talvedex.android.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class EditInfoActivity extends Activity implements OnClickListener {
	private Button button_left, button_right;
	/**
	 * Assigned in initdata rather than findViewByIds; onClick and saveToPreferences depend on
	 * initdata having run first.
	 */
	private PrefsUtils preferences;
	private TextView tedit_info;
	private Spinner mSpinner;
	private ArrayAdapter<String> adapter;
	EditText user_name, user_danwei, user_zhiwu, user_jianjie, user_phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_edit_info);
		DemoApplication.getInstance().addActivity(this);
		// Must run before initdata, which writes into the views found here.
		findViewByIds();
		initdata();
	}

	private void findViewByIds() {
		tedit_info = (TextView) findViewById(R.id.topbar_title);
		button_left = (Button) findViewById(R.id.topbar_left);
		button_right = (Button) findViewById(R.id.topbar_right);
		button_right.setOnClickListener(this);
		user_name = (EditText) findViewById(R.id.user_name);
		user_danwei = (EditText) findViewById(R.id.user_danwei);
		user_zhiwu = (EditText) findViewById(R.id.user_zhiwu);
		user_jianjie = (EditText) findViewById(R.id.user_desc);
		user_phone = (EditText) findViewById(R.id.user_phone);
		mSpinner = (Spinner) findViewById(R.id.huxing);
	}

	private void initdata() {
		preferences = PrefsUtils.getInstance(this);
		tedit_info.setText("编辑资料");
		// The left button is hidden, so this screen has no top-bar back action.
		button_left.setVisibility(View.GONE);
		button_right.setBackgroundColor(getResources().getColor(
				R.color.titlecolor));
		button_right.setText("完成");
		Resources res = getResources();
		// The spinner only shows the entries of the user_info string array resource.
		String[] bookList = res.getStringArray(R.array.user_info);
		// 建立Adapter并且绑定数据源
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, bookList);
		// 绑定 Adapter到控件
		mSpinner.setAdapter(adapter);
		String username = preferences.getString("userName");
		String userunit = preferences.getString("userUnit");
		String userjob = preferences.getString("userJob");
		String userdesc = preferences.getString("userDesc");
		user_name.setText(username);
		user_danwei.setText(userunit);
		user_zhiwu.setText(userjob);
		user_jianjie.setText(userdesc);
		// The phone field is filled from the userPhone1 key, the same key saveToPreferences
		// writes.
		user_phone.setText(preferences.getString("userPhone1"));

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.topbar_right) {
			// The button background changes to titlecolor1 on tap; nothing here changes it back.
			button_right.setBackgroundColor(getResources().getColor(
					R.color.titlecolor1));
			
			String unit = user_danwei.getText().toString();
			String job = user_zhiwu.getText().toString();
			String desc = user_jianjie.getText().toString();
			String userId = preferences.getString("edu_user_code");
			// Sent as aid_name, always empty from this screen.
			String isChuFang = "";
			// Address and postal code have no edit fields here, so the stored values are sent back
			// unchanged.
			String address = preferences.getString("userAddress");
			String postcode = preferences.getString("postalCode");
			String phone = user_phone.getText().toString();
			doPostCommit(unit, job, desc, userId, 
					isChuFang, address,postcode, phone);
		}
	}

	/**
	 * 修改用户信息
	 * 
	 * @param unit
	 *            单位
	 * @param job
	 *            职位
	 * @param desc
	 *            简介
	 * @param userId
	 *            用户code
	 * @param address
	 *            地址
	 * @param phone
	 *            手机
	 */
	private void doPostCommit(String unit, String job, String desc,
			String userId, String isChuFang, String address,String postcode, String phone) {
		// Pair names are the server's form field names; each takes its value straight from the
		// matching argument, including empty strings.
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("userId", userId));
		nameValuePairs.add(new BasicNameValuePair("aid_name",isChuFang));
		nameValuePairs.add(new BasicNameValuePair("user_unit", unit));
		nameValuePairs.add(new BasicNameValuePair("user_address", address));
		nameValuePairs.add(new BasicNameValuePair("postal_code", postcode));
		nameValuePairs.add(new BasicNameValuePair("user_desc", desc));
		nameValuePairs.add(new BasicNameValuePair("job", job));
		nameValuePairs.add(new BasicNameValuePair("phone", phone));

		PostUserInfoTask task = new PostUserInfoTask(EditInfoActivity.this);
		// The task gets only the pairs; the target URL and the response handling are inside
		// PostUserInfoTask.
		task.execute(
				nameValuePairs);

	}

	/**
	 * 保存用户信息
	 * 
	 * @param username
	 *            用户name
	 * @param userunit
	 *            单位
	 * @param userjob
	 *            工作
	 * @param userdesc
	 *            简介
	 * @param userphone
	 *            电话
	 */
	final void saveToPreferences(String username, String userunit,
			String userjob, String userdesc, String userphone) {
		// Keys match those initdata reads, so saved values show up the next time this screen
		// opens.
		HashMap<String,String> user = new HashMap<String, String>();
		user.put("userName", username);
		user.put("userUnit", userunit);
		user.put("userJob", userjob);
		user.put("userDesc", userdesc);
		user.put("userPhone1", userphone);
		preferences.save(user);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// MobclickAgent onResume and onPause calls are paired so the analytics session timing
		// stays balanced.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
