/*
 * Lets a user write a comment on the article named by the "articleCode" extra and post it as a
 * form. The right header button sends, opening LoginActivity instead when no user code is stored.
 * submitAdvice checks the trimmed text and starts CommentSubmitTask. On a response result of "1"
 * the task clears the text, sets result code 5 with "ok" 1 and finishes, while the back button
 * sets code 5 with "ok" 2. The send button's clickable flag is turned off while a post is pending
 * and back on once any response arrives, blocking repeated sends.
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
 * 车间文章评论页面
 * 
 */
public class WorkShopCommentActiivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Holds the trimmed text of the latest send attempt.
	 */
	String advice;
	EditText write;
	// 通过intent传递过来的文章唯一标识
	private String articleCode = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBaseContent(R.layout.activity_sofa_comment);
		// getStringExtra returns null when the extra is absent, overwriting the "" initial value.
		this.articleCode = getIntent().getStringExtra("articleCode");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_basehead_head_left:
			Intent news = new Intent(getApplicationContext(),
					SofaContentActivity.class);
			// "ok" 2 marks leaving without posting, as against 1 after a successful post.
			news.putExtra("ok", 2);
			setResult(5, news);

			// peekDecorView returns null if the window has no decor yet, so the keyboard is hidden
			// only when it exists.
			View decorView = getWindow().peekDecorView();
			if (null != decorView) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
			}
			finish();
			break;
		case R.id.btn_basehead_head_right:
			// Disabled at once to block double taps; the login branch turns it back on.
			btnBaseheadRight.setClickable(false);
			if (!TextUtils.isEmpty(mBaseSpUtils
					.getString("edu_user_code"))) {
				btnBaseheadRight.setClickable(false);
				submitAdvice();
			} else {
				btnBaseheadRight.setClickable(true);
				Intent intent = new Intent(mBaseActivity, LoginActivity.class);
				intent.putExtra("tag", 1);
				startActivity(intent);
			}
			break;
		}

	}

	final void submitAdvice() {
		advice = write.getText().toString().trim();
		if (!TextUtils.isEmpty(advice)) {
			ToastUtils.showToast(getApplicationContext(), "正在提交");
			btnBaseheadRight.setClickable(false);
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("commentContent", advice));
			params.add(new BasicNameValuePair("userCode", mBaseSpUtils
					.getString("edu_user_code")));
			params.add(new BasicNameValuePair("articleCode", articleCode));
			String url = "http://essay.example/essay/sofa/addCommentForArticleToInterface.action";
			// Argument order matters: doInBackground casts index 0 to String and index 1 to the
			// list. Swapped, the cast throws, the catch leaves result null, and the server error
			// toast shows.
			new CommentSubmitTask().execute(url, params);
		} else {
			ToastUtils.showToast(getApplicationContext(), "请填写评论");
			btnBaseheadRight.setClickable(true);
		}

	}

	@Override
	public void initViews() {
		setupHeadbar(R.drawable.btn_head_left_black, "我要评论", 0);
		btnBaseheadRight.setVisibility(View.VISIBLE);
		btnBaseheadRight.setText("发送");
		btnBaseheadRight.setTextSize(18);
		btnBaseheadRight.setTextColor(Color.parseColor("#dd000000"));

		write = (EditText) findViewById(R.id.suggest_ev_write);
		write.setGravity(Gravity.TOP);
		write.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		write.setHorizontallyScrolling(false);
		write.setSingleLine(false);
		// A text box to the keyboard, set raw so that it keeps its lines and its send key.
		write.setRawInputType(InputType.TYPE_CLASS_TEXT);
		write.setImeOptions(EditorInfo.IME_ACTION_SEND);
		write.setFocusable(true);
		write.setFocusableInTouchMode(true);
		write.requestFocus();
		write.setOnEditorActionListener(new WorkShopAdviceEditorListener(this));

		// Timer runs ShowKeyboardTask once after 300 ms on the Timer's own background thread.
		new Timer().schedule(new ShowKeyboardTask(this), 300);
	}

	@Override
	public void initData() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		String pageUrl = getClass().getSimpleName();
		MAgent.onResume(this, pageUrl + "Url", null, pageUrl);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MAgent.onPause(this);
	}

	/**
	 * 提交评论的异步任务
	 * 
	 * 
	 */
	class CommentSubmitTask extends AsyncTask<Object, String, String> {

		@Override
		protected String doInBackground(Object... arg0) {

			// 实现提交HttpClient
			HttpUtil client = new HttpUtil();
			String result = null;
			try {
				// Any exception leaves result null, which onPostExecute reports as a server error.
				result = client.postForm((ArrayList<NameValuePair>) arg0[1],
						(String) arg0[0]);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			if (null != result && !"".equals(result)) {
				JSONObject object = JsonUtils.parseObject(result);
				// 评论接口返回的是否成功
				String vstate = JsonUtils.getString(object, "result");
				// A value other than "0" or "1" matches neither branch, leaving only the re-enable
				// below.
				if (vstate.equals("0")) {
					ToastUtils.showToast(getApplicationContext(), "评论失败，请稍后再试");
					btnBaseheadRight.setClickable(true);
				}
				if (vstate.equals("1")) {
					write.setText("");
					ToastUtils.showToast(getApplicationContext(), "评论成功");
					Intent news = new Intent(getApplicationContext(),
							SofaContentActivity.class);
					news.putExtra("ok", 1);
					// setResult comes before finish so the caller receives code 5 with "ok" 1.
					setResult(5, news);

					View v = getWindow().peekDecorView();
					if (null != v) {
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					}
					finish();
				}
			} else {
				ToastUtils.showToast(getApplicationContext(), "服务器异常，请稍候再试");
			}
			// Runs for every response, including after finish() on success.
			btnBaseheadRight.setClickable(true);
		}
	}
}
