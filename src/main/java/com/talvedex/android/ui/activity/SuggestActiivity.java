/*
 * Shows the current topic and a paged list of advice, lets the user post new advice, and offers
 * login or logout from the head bar. onCreate reads the stored user code and name, and initViews
 * sets the login or logout state depending on whether that code is empty. initData starts two
 * AsyncTasks, one for the topic and one for the first page of advice; their onPostExecute methods
 * update views on the UI thread. Submitting runs through submitAdvice and SubmitAdviceTask.
 * Pull-down and pull-up post SuggestRefreshTask and SuggestLoadMoreTask after a 500 ms delay.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.belratix.android.MAgent;
import com.talvedex.android.adapter.AdviceAdapter;
import com.talvedex.android.bean.AdviceBean;
import com.talvedex.android.cache.CacheCleaner;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.utils.ListViewHeightUtils;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.android.utils.ToastUtils;
import com.talvedex.android.views.PullToRefreshView;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class SuggestActiivity extends BaseActivity implements
		View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener {
	@AnnotationView(id = R.id.tv_suggest_topic)
	private TextView topic;
	@AnnotationView(click = "onClick", id = R.id.btn_suggest_submit)
	private Button submit;
	private AdviceAdapter adapter;
	private ListView lv;
	private String userCode = ""; // 用户id
	private PrefsUtils mSPUtils;
	@AnnotationView(id = R.id.tv_suggest_welcome)
	private TextView welcome;

	@AnnotationView(id = R.id.ll_suggest_exit)
	private LinearLayout ll_out;
	/**
	 * True means the head-bar button opens login and false means it logs out. Set in initViews, in
	 * the logout branch and after a successful login.
	 */
	private Boolean flag;
	private com.google.gson.Gson gson;
	private static final int maxnum = 20;// 指定页面list数量
	PullToRefreshView refreshView;
	private String userName;
	@AnnotationView(id = R.id.et_suggest_write)
	EditText write;
	String advice ;
	/**
	 * 1-based page number: page 1 replaces the shown list in AdviceListTask, and higher pages
	 * append to it.
	 */
	int pagenum = 1;

	/**
	 * Rows currently shown, accumulated across pages.
	 */
	private ArrayList<AdviceBean> advices = new ArrayList<AdviceBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read once here; userCode is read again only after a successful login in
		// onActivityResult.
		mSPUtils = PrefsUtils.getInstance(this);
		userCode = mSPUtils.getString("edu_user_code");
		userName = mSPUtils.getString("edu_user_real_name");
		gson = new com.google.gson.Gson();
		setBaseContent(R.layout.activity_suggest);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_basehead_head_left:// 返回
			this.onBackPressed();
			break;
		case R.id.btn_suggest_submit:// 提交
			// Disabled before submitting so repeated taps do not post twice. It is enabled again
			// in the empty case of submitAdvice or in onPostExecute.
			submit.setClickable(false);
			submitAdvice();
			break;
		case R.id.tv_basehead_head_right:// 登录或退出
			if (flag) {
				Intent intent = new Intent(getApplicationContext(),
						LoginActivity.class);
				intent.putExtra("tag", 1);
				// Request code 1 is not checked on return; onActivityResult reacts only to the
				// "login" extra.
				startActivityForResult(intent, 1);
			} else {
				// Logout blanks the stored user code, clears cache and data through CacheCleaner,
				// hides the welcome row and switches the button back to login.
				mSPUtils.putString("edu_user_code", "");
				CacheCleaner c = new CacheCleaner(this);
				c.clearCache();
				c.clearData();
				ll_out.setVisibility(View.GONE);
				flag = true;
				tvBaseheadRight.setText(R.string.login);
			}
			break;

		default:
			break;
		}

	}

	final void submitAdvice() {
		// Trimmed, so whitespace-only text counts as empty and is rejected.
		advice = write.getText().toString().trim();
		if (!TextUtils.isEmpty(advice)) {
			ToastUtils.show(getApplicationContext(), "正在提交");
			submit.setClickable(false);
			ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("adviceContent", advice));
			params.add(new BasicNameValuePair("userCode", userCode));
			// The URL is passed as params[0] and the pair list as params[1], matching the casts in
			// doInBackground.
			new SubmitAdviceTask().execute(
					"http://oa.campus-office.example/paxy_oa//advice/addAdviceToInterface.action", params);

		} else {
			submit.setClickable(true);
			ToastUtils.show(getApplicationContext(), "请填写评论");
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Load-more runs 500 ms after the pull, posted on the refresh view.
		refreshView.postDelayed(new SuggestLoadMoreTask(this), 500);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		refreshView.postDelayed(new SuggestRefreshTask(this), 500);
	}

	class SubmitAdviceTask extends AsyncTask<Object, String, String> {

		@Override
		protected String doInBackground(Object... params) {
			HttpUtil httpUtil = new HttpUtil();
			String result = null;
			try {
				result = httpUtil.postForm((ArrayList<BasicNameValuePair>) params[1],
						(String) params[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			submit.setClickable(true);
			// A literal "null" body is treated the same as an empty one.
			if (!TextUtils.isEmpty(result) && !result.equals("null")) {
				JSONObject json = JsonUtils.parseObject(result);
				String resultCode = JsonUtils.getString(json, "result");
				// Result "0" shows an error toast, "1" clears the box and confirms, and any other
				// value shows nothing.
				if (resultCode.equals("0")) {
					ToastUtils.show(getApplicationContext(), "服务器异常，请稍候再试");
				}
				if (resultCode.equals("1")) {
					write.setText("");
					submit.setClickable(true);
					ToastUtils.show(getApplicationContext(), "评论成功，等待审核");

				}

			} else {
				ToastUtils.show(getApplicationContext(), "服务器异常，请稍候再试");
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			int result = data.getIntExtra("login", 0);
			// Any request code counts; only the extra value 5 marks a successful login.
			if (result == 5)// 5登录成功返回标记
			{
				tvBaseheadRight.setText("退出");
				ll_out.setVisibility(View.VISIBLE);
				welcome.setText("欢迎 : " + mSPUtils
						.getString("edu_user_real_name"));
				userCode = mSPUtils.getString("edu_user_code");
				flag = false;
				btnBaseheadRight.setClickable(true);

			}
		}

	}

	@Override
	@SuppressLint("ResourceAsColor")
	public void initViews() {
		setupHeadColor(R.color.orange, R.color.white);
		setupHeadbar(R.drawable.btn_head_left, R.string.suggest, 0);
		// The right head text stays hidden, although its label and listener are still set for the
		// current login state.
		tvBaseheadRight.setVisibility(View.GONE);
		tvBaseheadRight.setText(R.string.yes);
		tvBaseheadRight.setTextSize(18);
		tvBaseheadRight.setTextColor(getResources().getColor(R.color.white));
		tvBaseheadRight.setOnClickListener(this);
		adapter = new AdviceAdapter(getApplication());
		lv = (ListView) findViewById(R.id.lv_suggest);
		// A non-empty stored code means logged in, so the screen shows logout and the welcome row.
		if (!TextUtils.isEmpty(userCode)) {
			flag = false;
			tvBaseheadRight.setText("退出");
			ll_out.setVisibility(View.VISIBLE);
			welcome.setText("欢迎 : " + userName);
		} else {
			tvBaseheadRight.setText(R.string.login);
			flag = true;
		}
		// Looked up again by the same id as the injected field, then set to multi-line input with
		// a send key.
		write = (EditText) findViewById(R.id.et_suggest_write);
		write.setGravity(Gravity.TOP);
		write.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		write.setHorizontallyScrolling(false);
		// 设置此行,EditText即为多行
		write.setSingleLine(false);
		// A text box to the keyboard, set raw so that it keeps its lines and its send key.
		write.setRawInputType(InputType.TYPE_CLASS_TEXT);
		// 键盘显示发送键
		write.setImeOptions(EditorInfo.IME_ACTION_SEND);
		refreshView = (PullToRefreshView) findViewById(R.id.ptrv_suggest_xiaoxi_refresh);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		// Send-key actions from the keyboard are handled by SuggestEditorActionListener.
		write.setOnEditorActionListener(new SuggestEditorActionListener(this));

	}

	@Override
	public void initData() {
		// The two downloads are started independently, so either may finish first.
		new TopicTask()
				.execute("http://www.campus.example//topic/getTheOneTopic.action");
		// Requests page pagenum with a page size of 20, matching maxnum.
		new AdviceListTask().execute("http://www.campus.example//advice/getAdvicePaginationToInterface.action?pageSize="
				+ 20 + "&pageNumber=" + pagenum);
	}

	// 获取话题
	class TopicTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			return new HttpUtil().get(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			if (!TextUtils.isEmpty(result)) {
				JSONObject json = JsonUtils.parseObject(result);
				JSONObject object = JsonUtils.getJSONObject(json, "topic");
				topic.setText(JsonUtils.getString(object, "topicContent"));
			} else {
				// An empty response falls back to a built-in default question.
				topic.setText("您对快播有什么建议吗？希望收到什么样的信息呢？");
			}
		}

	}

	class AdviceListTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			return new HttpUtil().get(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			ArrayList<AdviceBean> str ;
			// Unlike TopicTask, this also rejects a literal "null" body.
			if (!TextUtils.isEmpty(result) && !result.equals("null")) {
				JSONObject json = JsonUtils.parseObject(result);
				String advice = JsonUtils.getString(json, "rows");
				Type type = new TypeToken<ArrayList<AdviceBean>>() {
				}.getType();
				str = gson.fromJson(advice, type);
				// An empty or unparsable page leaves the list as it was, so loading past the last
				// page changes nothing.
				if (str != null && !str.isEmpty()) {
					if (advices == null) {
						advices = str;
					} else {
						// On page 1 the new rows replace the list; later pages append. For
						// example, page 2 with 20 rows after a first page of 20 gives 40.
						if (pagenum == 1) {
							advices = str;
						} else {

							advices.addAll(str);
						}
					}
					adapter.setData(advices);
					// The adapter is reattached and the list height recomputed after every page.
					lv.setAdapter(adapter);
					new ListViewHeightUtils().setListViewHeightBasedOnChildren(lv);
					adapter.notifyDataSetChanged();

				}

			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		String cuName = getClass().getSimpleName();
		// Reports the screen name to MAgent on resume; onPause makes the matching call.
		MAgent.onResume(this, cuName + "Url", null, cuName);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MAgent.onPause(this);
	}
}
