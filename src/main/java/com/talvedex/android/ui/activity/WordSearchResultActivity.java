/*
 * Shows the word lookup results that arrive as a JSON string in the launching Intent, parsing them
 * with Gson into WordDetail items for a list. Reading a word may cost points, and the fields word,
 * pos, userIntegral, oldUseIntegral and newUseIntegral hold that state across steps.
 * ReadStatusTask fills the point fields from its response, then either shows the purchase dialog
 * or opens the word detail screen. onActivityResult for request code 8 compares those point
 * fields, so they must already be set. It then charges through payoffMethod or sends the user to
 * the purchase page.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belratix.android.MAgent;
import com.talvedex.android.adapter.WordResultAdapter;
import com.talvedex.android.bean.WordDetail;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.android.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 识字查询结果列表页面
 * 
 */
public class WordSearchResultActivity extends BaseActivity implements
		View.OnClickListener {

	private Gson gson;
	@AnnotationView(id = R.id.lv_interpretation)
	private ListView SearchWord;
	PrefsUtils mSpUtils;
	private String result;
	// 查询结果转成WordDetail的集合
	ArrayList<WordDetail> words = new ArrayList<WordDetail>();
	/**
	 * The item that the charge and detail screens act on; pos indexes words for the dialog's item
	 * name.
	 */
	WordDetail word;
	String userCode = "";
	private String oldUseIntegral;
	String userIntegral, newUseIntegral;

	int pos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSpUtils = PrefsUtils.getInstance(this);
		// The extra key must match the sender's spelling "SEARCHWROD" exactly.
		result = getIntent().getStringExtra("SEARCHWROD");
		gson = new Gson();
		setBaseContent(R.layout.activity_search_result);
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null Intent, or a missing "result" extra (read as false), skips everything here.
		if (requestCode == 8
				&& resultCode == RESULT_OK
				&& data != null
				&& data.getBooleanExtra("result",
						false)) {
			// Integer.valueOf throws on null or non-numeric text. For example, userIntegral "50"
			// with newUseIntegral "10" pays, and so would "50" against "50"; newUseIntegral "60"
			// shows the toast and opens PurchaseActivity.
			if (Integer.valueOf(newUseIntegral) <= Integer
					.valueOf(userIntegral)) {
				payoffMethod(word);
			} else {
				ToastUtils.showToast(mBaseActivity, R.string.edu_no_pay);
				Intent intent = new Intent(this, PurchaseActivity.class);
				startActivity(intent);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 文章扣除积分
	public void payoffMethod(WordDetail word) {
		// A null word sends no request.
		if (word != null) {
			String payoffUrl = "http://cms.example/cms//integralManager/isReadArticleToInterface.action";
			String param = "?userCode=" + userCode + "&moduleType=02"
					+ "&integralDetailType=2" + "&columnCode="
					+ word.getColumnsCode();
			// The callback gets this activity, while the GET itself runs with the application
			// context and a null third argument.
			WordSearchPayCallback callback = new WordSearchPayCallback(
					WordSearchResultActivity.this);
			callback.doGet(this.getApplicationContext(), payoffUrl + param,
					null);
		}
	}

	// 购买提示的dialog
	private void showPayAlert() {
		// show() runs first so that the window exists and the custom layout set next replaces the
		// default alert content.
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		Window window = dialog.getWindow();
		// 设置窗口的内容页面
		window.setContentView(R.layout.dialog_integral);
		TextView dialog_title = (TextView) window
				.findViewById(R.id.tv_dialog_integral_title);
		TextView useIntegral = (TextView) window
				.findViewById(R.id.tv_dialog_integral_content);
		TextView oldUseComtent = (TextView) window
				.findViewById(R.id.tv_dialog_oldUseIntegral_content);
		TextView itemName = (TextView) window
				.findViewById(R.id.tv_dialog_item_name);
		dialog_title.setText("购买提示");
		// pos must be a valid index into words, or get throws IndexOutOfBoundsException.
		itemName.setText("购买项目：" + words.get(pos).getChannelName());
		useIntegral.setText(userIntegral);
		oldUseComtent.setText(oldUseIntegral);
		// 为取消和确认按钮添加事件
		View tv_cancle = window
				.findViewById(R.id.tv_dialog_integral_cancle);
		tv_cancle.setOnClickListener(new WordSearchDialogCancelListener(this,
				dialog));

		View tv_ok = window
				.findViewById(R.id.tv_dialog_integral_ok);
		// Both the cancel and confirm listeners receive this activity and the dialog.
		tv_ok.setOnClickListener(new WordPayoffClickListener(this, dialog));
	}

	@Override
	@SuppressLint("ResourceAsColor")
	public void initViews() {
		setupHeadColor(R.color.head_bar_green, R.color.white);
		setupHeadbar(R.drawable.btn_head_left, "查询结果", 0);

	}

	@Override
	public void initData() {
		// The type object supplies the full generic list type, which Gson needs because
		// ArrayList<WordDetail>.class loses the element type; the parsed list replaces the empty
		// one from the field initializer.
		words = gson.fromJson(result, new WordSearchResultWordDetailListType(this)
				.getType());
		SearchWord.setAdapter(new WordResultAdapter(mBaseActivity, words));
		SearchWord.setOnItemClickListener(new WordResultItemClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		String pageUrl = getClass().getSimpleName();
		// The analytics page name is the class's simple name, with "Url" appended for the first
		// argument.
		MAgent.onResume(this, pageUrl + "Url", null, pageUrl);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MAgent.onPause(this);
	}

	@SuppressWarnings("unused")
	class ReadStatusTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			HttpUtil client = new HttpUtil();
			// params[0] is the full request URL.
			return client.get(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {

			if (!TextUtils.isEmpty(result)) {
				JSONObject obj = JsonUtils.parseObject(result);

				String readStatus = JsonUtils.getString(obj, "isRead");
				userIntegral = JsonUtils.getString(obj, "userIntegral");
				oldUseIntegral = JsonUtils.getString(obj, "oldUseIntegral");
				newUseIntegral = JsonUtils.getString(obj, "newUseIntegral");

				// Only "0" shows the purchase dialog; any other value opens the detail screen with
				// word and tag 1.
				if (readStatus.equals("0")) {
					showPayAlert();
				}

				else {
					Intent intent = new Intent(
							WordSearchResultActivity.this
									.getApplicationContext(),
							WordSearchLiteracyActivity.class);
					// Intent.putExtra accepts WordDetail only as a Serializable or Parcelable
					// value.
					intent.putExtra("word", word);
					intent.putExtra("tag", 1);
					WordSearchResultActivity.this.startActivity(intent);
				}
			}
		}
	}
}
