/*
 * Changes the signed-in user's password. The commit button's CommitClickListener calls
 * commitMethod, which checks the three fields and posts the stored user code with the old and new
 * passwords. EditPasswordTask then reads the reply. newPassword is kept in a field because the
 * task needs it after the reply, to update a remembered password. The commit button stays disabled
 * from the post until the reply arrives, whatever that reply is.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belratix.android.MAgent;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.utils.ToastUtils;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 密码修改
 */
public class EditPasswordActivity extends BaseActivity {

	private static final String EDIT_PASSWORD_URL = "https://service.example/paxy_cms4m//retailUserManager/updateUserPassToInterface.action";

	@AnnotationView(id = R.id.edit_pass_old_pass)
	private EditText editPassOldPass;
	@AnnotationView(id = R.id.edit_pass_new)
	private EditText editPassNew;
	@AnnotationView(id = R.id.edit_pass_re_new)
	private EditText editPassReNew;
	@AnnotationView(id = R.id.edit_pass_commit)
	private Button editPassCommit;
	/**
	 * Written by each commitMethod call and read in EditPasswordTask.onPostExecute once the server
	 * accepts the change.
	 */
	private String newPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBaseContent(R.layout.activity_edit_pass_word);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void initViews() {
		setupHeadColor(R.color.orange, R.color.white);
		setupHeadbar(R.drawable.btn_head_left, "密码修改", 0);
		// Commit goes to its own listener. onClick below only handles the head bar's back button.
		editPassCommit.setOnClickListener(new CommitClickListener(this));
	}

	@Override
	public void initData() {
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_basehead_head_left) {
			onBackPressed();
		}
	}

	/**
	 * 提交修改：the old password must be given and the new one typed the same twice.
	 */
	void commitMethod() {
		String oldPassword = editPassOldPass.getText().toString().trim();
		// Trimmed like the other two fields, so leading and trailing spaces are dropped before the
		// comparison and are never sent.
		newPassword = editPassNew.getText().toString().trim();
		String reNewPassword = editPassReNew.getText().toString().trim();
		if (TextUtils.isEmpty(oldPassword)) {
			ToastUtils.show(mBaseActivity, "请输入原密码");
			return;
		}
		if (TextUtils.isEmpty(newPassword)) {
			ToastUtils.show(mBaseActivity, "请输入新密码");
			return;
		}
		// The comparison is made after trimming, so "abc " and "abc" count as the same.
		if (!newPassword.equals(reNewPassword)) {
			ToastUtils.show(mBaseActivity, "两次输入的新密码不一致");
			return;
		}
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userCode", mBaseSpUtils.getString("edu_user_code")));
		params.add(new BasicNameValuePair("oldPassword", oldPassword));
		params.add(new BasicNameValuePair("newPassword", newPassword));
		// Re-enabled at the start of onPostExecute on every path, so a failed attempt can be
		// retried.
		editPassCommit.setEnabled(false);
		new EditPasswordTask().execute(params);
	}

	class EditPasswordTask extends AsyncTask<ArrayList<BasicNameValuePair>, String, String> {

		@Override
		protected void onPreExecute() {
			showDialog();
		}

		@Override
		protected String doInBackground(ArrayList<BasicNameValuePair>... params) {
			try {
				// Any exception becomes null, which onPostExecute reports as a failure.
				return new HttpUtil().postForm(params[0], EDIT_PASSWORD_URL);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			editPassCommit.setEnabled(true);
			if (TextUtils.isEmpty(result)) {
				ToastUtils.show(mBaseActivity, "修改失败，请稍后再试");
				return;
			}
			JSONObject object = JsonUtils.parseObject(result);
			// Only a "result" of "1" counts as success. Any other reply shows the server's errMsg
			// as it stands.
			if ("1".equals(JsonUtils.getString(object, "result"))) {
				// A remembered password follows the account; none is stored when none was remembered.
				if (!TextUtils.isEmpty(mBaseSpUtils.getString("password"))) {
					mBaseSpUtils.putString("password", newPassword);
				}
				ToastUtils.show(mBaseActivity, "密码修改成功");
				finish();
			} else {
				ToastUtils.show(mBaseActivity, JsonUtils.getString(object, "errMsg"));
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		String className = getClass().getSimpleName();
		// Reports the page to MAgent as the simple class name plus "Url" and as the name itself.
		MAgent.onResume(this, className + "Url", null, className);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MAgent.onPause(this);
	}
}
