/*
 * Collects a competition entrant's name, school, grade and phone, posts them with a new order
 * number and the stored event and user codes, and on a reply whose "result" is "1" builds an
 * Alipay order for the stored fee and starts PayRunnable with it on a new thread. initData has to
 * run before a submit, because join() refuses to post while entryFee is empty. tradeNo is shared
 * between the steps: join() sets it before starting JoinTask, and JoinTask.onPostExecute reads it
 * to build the order. The submit button is disabled from the moment the post starts.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belratix.android.MAgent;
import com.talvedex.android.crypto.AlipayOrder;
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
 * 作文竞赛报名：the entry is sent to the server, then the entry fee (ENTRYFEE, saved by
 * CompositionFragment) is paid through Alipay.
 */
public class CompositionJoinActivity extends BaseActivity {

	private static final String JOIN_URL = "http://www.library.example/composition/insertCompositionUserToInterface.action";

	@AnnotationView(id = R.id.tv_composition_join_fee)
	private TextView fee;
	@AnnotationView(id = R.id.et_composition_join_name)
	private EditText name;
	@AnnotationView(id = R.id.et_composition_join_school)
	private EditText school;
	@AnnotationView(id = R.id.et_composition_join_grade)
	private EditText grade;
	@AnnotationView(id = R.id.et_composition_join_phone)
	private EditText phone;
	@AnnotationView(id = R.id.btn_composition_join_submit, click = "onClick")
	Button submit;
	@SuppressLint("HandlerLeak")
	Handler mHandler = new PayResultHandler(this);
	/**
	 * Read from shared preferences in initData. It is both the amount passed to AlipayOrder.build
	 * and the guard in join(): an empty value stops the submit.
	 */
	private String entryFee;
	/**
	 * Set anew by every join() call and read later in JoinTask.onPostExecute. Disabling submit
	 * while a post runs stops a second tap from replacing it before the first reply arrives.
	 */
	private String tradeNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBaseContent(R.layout.activity_composition_join);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void initViews() {
		setupHeadColor(R.color.white, R.color.alpha_dd_black);
		setupHeadbar(R.drawable.btn_head_left_black, "竞赛报名", 0);
	}

	@Override
	public void initData() {
		entryFee = mBaseSpUtils.getString("ENTRYFEE");
		fee.setText("报名费：￥" + entryFee);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The head bar's left button and the submit button (through its AnnotationView click) both
		// arrive here; any other view is ignored.
		case R.id.btn_basehead_head_left:
			onBackPressed();
			break;
		case R.id.btn_composition_join_submit:
			join();
			break;
		default:
			break;
		}
	}

	private void join() {
		String nameStr = name.getText().toString().trim();
		String schoolStr = school.getText().toString().trim();
		String gradeStr = grade.getText().toString().trim();
		String phoneStr = phone.getText().toString().trim();
		// The check runs after trimming, so a field holding only spaces counts as empty and the
		// post is not sent.
		if (TextUtils.isEmpty(nameStr) || TextUtils.isEmpty(schoolStr) || TextUtils.isEmpty(gradeStr)
				|| TextUtils.isEmpty(phoneStr)) {
			ToastUtils.show(mBaseActivity, "请填写完整的报名信息");
			return;
		}
		// The fee check comes after the field check, so this message only shows once the form is
		// complete.
		if (TextUtils.isEmpty(entryFee)) {
			ToastUtils.show(mBaseActivity, "未获取到报名费，请稍后再试");
			return;
		}
		// The entry is stored unpaid under this order number; the fee paid under the same number
		// settles it on the server.
		tradeNo = AlipayOrder.newTradeNo();
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("orderCode", tradeNo));
		params.add(new BasicNameValuePair("eventCode", mBaseSpUtils.getString("EVENT_CODE")));
		params.add(new BasicNameValuePair("userCode", mBaseSpUtils.getString("edu_user_code")));
		params.add(new BasicNameValuePair("studentName", nameStr));
		params.add(new BasicNameValuePair("schoolName", schoolStr));
		params.add(new BasicNameValuePair("grade", gradeStr));
		params.add(new BasicNameValuePair("phone", phoneStr));
		// submit is enabled again by JoinTask on failure, or by PayResultHandler after an unpaid result.
		submit.setEnabled(false);
		new JoinTask().execute(params);
	}

	/**
	 * 提交报名信息，成功后支付报名费
	 */
	class JoinTask extends AsyncTask<ArrayList<BasicNameValuePair>, String, String> {

		@Override
		protected void onPreExecute() {
			showDialog();
		}

		@Override
		protected String doInBackground(ArrayList<BasicNameValuePair>... params) {
			try {
				// Any exception from the post becomes null, which onPostExecute treats the same as
				// a failed reply.
				return new HttpUtil().postForm(params[0], JOIN_URL);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			// An empty reply, one JsonUtils cannot parse, and any "result" other than "1" all take
			// the failure branch, which re-enables submit.
			JSONObject object = TextUtils.isEmpty(result) ? null : JsonUtils.parseObject(result);
			if (object == null || !"1".equals(JsonUtils.getString(object, "result"))) {
				submit.setEnabled(true);
				ToastUtils.show(mBaseActivity, "报名失败，请稍后再试");
				return;
			}
			// The order uses the same tradeNo the entry was stored under, the event code as its
			// third argument, and the fee read in initData.
			String payInfo = AlipayOrder.build(tradeNo, "作文竞赛报名费",
					mBaseSpUtils.getString("EVENT_CODE"), entryFee);
			// The pay call runs on its own thread, so the UI thread is not held while it works.
			new Thread(new PayRunnable(CompositionJoinActivity.this, payInfo)).start();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		String className = getClass().getSimpleName();
		// Reports the page to MAgent as the simple class name plus "Url" and as the name itself,
		// e.g. "CompositionJoinActivityUrl" and "CompositionJoinActivity".
		MAgent.onResume(this, className + "Url", null, className);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Closes the page session that onResume opened.
		MAgent.onPause(this);
	}
}
