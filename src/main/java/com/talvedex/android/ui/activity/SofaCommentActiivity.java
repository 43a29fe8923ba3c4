/*
 * Lets a signed-in user write a comment on one article and post it. onCreate reads the article
 * code from the launching intent, and initViews sets up the header send button and a multi-line
 * text box, then raises the keyboard after a short delay. Tapping send checks the stored user
 * code: if it is present, submitAdvice starts SubmitCommentTask; if not, the login screen opens.
 * The task posts the form off the UI thread, and onPostExecute reads the "result" field, closing
 * the screen with result code 5 on success. The back button closes with the same code, so the
 * caller tells the two apart by the "ok" extra.
 */
package com.talvedex.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.belratix.android.MAgent;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Timer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 文章评论
 */
public class SofaCommentActiivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Bound in initViews, so onClick and submitAdvice rely on initViews having run first.
	 */
	EditText write;
	String advice;
	/**
	 * onCreate overwrites this with the intent's extra, which is null when the caller did not set
	 * it; it is then sent as is.
	 */
	private String articleCode="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBaseContent(R.layout.activity_sofa_comment);
		articleCode=getIntent().getStringExtra("articleCode");
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_basehead_head_left:
				// Back path: ok=2, while a successful post sends ok=1 with the same result code 5.
				Intent data=new Intent(getApplicationContext(),SofaContentActivity.class);
				data.putExtra("ok", 2);
				setResult(5,data);
				// peekDecorView returns null when the window has no decor yet, so hiding the
				// keyboard is skipped in that case.
				View view=getWindow().peekDecorView();
				if(view!=null){
					InputMethodManager imm=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
				finish();
				break;
			case R.id.btn_basehead_head_right:
				// Disabled at once so repeated taps cannot start overlapping posts; the login
				// path, empty text and the task's end enable it again.
				btnBaseheadRight.setClickable(false);
				//是否登录
				if(!TextUtils.isEmpty(mBaseSpUtils.getString("edu_user_code"))){
					btnBaseheadRight.setClickable(false);
					submitAdvice();
				}else{
					btnBaseheadRight.setClickable(true);
					Intent in = new Intent(mBaseActivity,LoginActivity.class);
					in.putExtra("tag", 1);
					startActivity(in);
				}
				break;
			default:
				break;
		}
	}
	/**
	 * 提交评论
	 */
	final void submitAdvice() {
		// Trimmed before the check, so text of only spaces, such as "   ", becomes "" and is
		// rejected.
		advice = write.getText().toString().trim();
		if(!TextUtils.isEmpty(advice)){
			ToastUtils.show(getApplicationContext(), "正在提交");
			btnBaseheadRight.setClickable(false);
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("commentContent", advice));
			params.add(new BasicNameValuePair("userCode", mBaseSpUtils.getString("edu_user_code")));
			params.add(new BasicNameValuePair("articleCode", articleCode));
			// Order matters: doInBackground casts params[0] to the URL String and params[1] to the
			// form list.
			new SubmitCommentTask().execute("http://api.comments.example/app_works/sofa/addCommentForArticleToInterface.action",params);
		}else{
			ToastUtils.show(getApplicationContext(), "请填写评论");
			btnBaseheadRight.setClickable(true);
		}
	}
	class SubmitCommentTask extends AsyncTask<Object, String, String> {
		
		@Override
		protected String doInBackground(Object... params) {
			HttpUtil httpUtil = new HttpUtil();
			// Stays null if postForm throws, which onPostExecute reports as a server error.
			String data = null;
			try {
				data = httpUtil.postForm(
						(ArrayList<NameValuePair>) params[1],
						(String) params[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return data;
		}
		
		@Override
		protected void onPostExecute(String data) {
			if (data != null && !"".equals(data)) {
				JSONObject json = JsonUtils.parseObject(data);
				// "0" shows failure, "1" posts the result and finishes; any other value only
				// reaches the final re-enable.
				if (JsonUtils.getString(json,"result").equals("0")) {
					//0失败
					ToastUtils.show(getApplicationContext(),
							"评论失败，请稍后再试");
					btnBaseheadRight.setClickable(true);
				}if (JsonUtils.getString(json,"result").equals("1")) {//1成功
					write.setText("");
					ToastUtils.show(getApplicationContext(),
							"评论成功");
					Intent data1=new Intent(getApplicationContext(),SofaContentActivity.class);
					data1.putExtra("ok", 1);
					setResult(5,data1);
					View view=getWindow().peekDecorView();
					if(view!=null){
						InputMethodManager imm=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
					}
					finish();
				}
			} else {
				ToastUtils.show(getApplicationContext(),
						"服务器异常，请稍候再试");
			}
			
			// Runs after every outcome, including after finish on success.
			btnBaseheadRight.setClickable(true);
		}
		
	}
	@Override
	public void initData() {
	}
	@Override
	public void initViews() {
		setupHeadbar(R.drawable.btn_head_left_black, "我要评论", 0);
		btnBaseheadRight.setVisibility(View.VISIBLE);
		btnBaseheadRight.setText("发送");
		btnBaseheadRight.setTextSize(18);
		btnBaseheadRight.setTextColor(Color.parseColor("#dd000000"));
		write = (EditText) findViewById(R.id.suggest_ev_write);
		// 多行显示内容
		write.setGravity(Gravity.TOP);
		write.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		write.setHorizontallyScrolling(false);
		write.setSingleLine(false);
		// A text box to the keyboard, set raw so that it keeps its lines and its send key.
		write.setRawInputType(InputType.TYPE_CLASS_TEXT);
		// Editor actions go to SofaCommentEditorActionListener, which is given this activity.
		write.setImeOptions(EditorInfo.IME_ACTION_SEND);
		// 设置可编辑
		write.setFocusable(true);
		write.setFocusableInTouchMode(true);
		write.requestFocus();
		write.setOnEditorActionListener(new SofaCommentEditorActionListener(this));
		// 输入法
		Timer timer = new Timer();
		// The task runs once, 300 ms later, on the Timer's own background thread rather than the
		// UI thread.
		timer.schedule(new SofaCommentShowKeyboardTask(this), 300);// 显示
	}
	@Override
	protected void onResume() {
		super.onResume();
		String classname=getClass().getSimpleName();
		// Both names come from the simple class name, giving "SofaCommentActiivityUrl" and
		// "SofaCommentActiivity".
		MAgent.onResume(this,classname+"Url",null,classname);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MAgent.onPause(SofaCommentActiivity.this);
	}
}
