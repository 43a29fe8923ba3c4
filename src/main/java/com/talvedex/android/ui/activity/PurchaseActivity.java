/*
 * Lists point packages fetched from INTEGRAL_LIST_URL and starts an Alipay payment for a chosen
 * package. initViews wires the list to an IntegralAdapter and a PurchaseItemClickListener.
 * initData runs IntegralListTask, which shows the base dialog, downloads on a worker thread and
 * fills integralList on the main thread. PayWXPurch builds the order with AlipayOrder and runs
 * PurchaseAlipayTask on a new thread.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.belratix.android.MAgent;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.talvedex.android.adapter.IntegralAdapter;
import com.talvedex.android.crypto.AlipayOrder;
import com.talvedex.android.databean.IntegralBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城：lists the point packages; tapping one pays its amount through Alipay. The points are
 * credited by the server once Alipay reports the payment, never by this screen.
 */
public class PurchaseActivity extends BaseActivity {

	private static final String INTEGRAL_LIST_URL = "http://integral.example/integralManager/getIntegralListToInterface.action";

	@AnnotationView(id = R.id.lv_purchase_list)
	private ListView lvPurchase;
	/**
	 * The activity owns this list and refills it in place, so the adapter is given the same list
	 * object each time.
	 */
	ArrayList<IntegralBean> integralList = new ArrayList<IntegralBean>();
	private IntegralAdapter mAdapter;
	@SuppressLint("HandlerLeak")
	Handler mHandler = new PurchaseHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBaseContent(R.layout.activity_purchase);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void initViews() {
		setupHeadColor(R.color.orange, R.color.white);
		setupHeadbar(R.drawable.btn_head_left, "积分商城", 0);
		mAdapter = new IntegralAdapter(this);
		lvPurchase.setAdapter(mAdapter);
		lvPurchase.setOnItemClickListener(new PurchaseItemClickListener(this));
	}

	@Override
	public void initData() {
		new IntegralListTask().execute(INTEGRAL_LIST_URL);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_basehead_head_left) {
			onBackPressed();
		}
	}

	/**
	 * 购买积分套餐：the order carries the user code, so the server knows whose points to credit.
	 */
	void PayWXPurch(IntegralBean integral) {
		// A missing user code means the user is not logged in. The login screen opens with tag 1,
		// and no order is built.
		String userCode = mBaseSpUtils.getString("edu_user_code");
		if (TextUtils.isEmpty(userCode)) {
			Intent intent = new Intent(mBaseActivity, LoginActivity.class);
			intent.putExtra("tag", 1);
			startNewAty(intent);
			return;
		}
		// The second argument is the score with 积分 appended, so a score of 100 gives "100积分". The
		// third argument is the user code and the fourth is the package's amount.
		String payInfo = AlipayOrder.build(AlipayOrder.newTradeNo(), integral.getIntegralScore() + "积分",
				userCode, integral.getAmount());
		new Thread(new PurchaseAlipayTask(this, payInfo)).start();
	}

	/**
	 * 获取积分套餐列表
	 */
	class IntegralListTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			showDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			return new HttpUtil().get(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			// The dialog closes before any check, so every outcome leaves the screen usable.
			dismissDialog();
			if (TextUtils.isEmpty(result)) {
				ToastUtils.show(mBaseActivity, "获取积分套餐失败");
				return;
			}
			List<IntegralBean> list;
			try {
				// Gson returns null for a reply of "null" and throws JsonParseException or a
				// subclass of it on malformed JSON. Both cases end in the failure toast below, and
				// the old list is kept.
				list = new Gson().fromJson(result, new IntegralListTypeToken(this).getType());
			} catch (JsonParseException e) {
				list = null;
			}
			if (list == null) {
				ToastUtils.show(mBaseActivity, "获取积分套餐失败");
				return;
			}
			// The old packages are dropped only after a successful parse.
			integralList.clear();
			integralList.addAll(list);
			mAdapter.setIntegrals(integralList);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		String className = getClass().getSimpleName();
		MAgent.onResume(this, className + "Url", null, className);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MAgent.onPause(this);
	}
}
