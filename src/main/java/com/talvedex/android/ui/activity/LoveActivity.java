/*
 * Takes a donation amount from a text field and starts an Alipay payment for it on a worker
 * thread. onClick checks the amount, disables the submit button, builds the order string with
 * AlipayOrder and hands it to LovePayTask. The activity's mHandler is a LovePayResultHandler bound
 * to it. onResume and onPause report the screen to MAgent under its simple class name.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belratix.android.MAgent;
import com.talvedex.android.crypto.AlipayOrder;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.ToastUtils;

/**
 * 爱心捐助：the amount the user enters is paid through Alipay.
 */
public class LoveActivity extends BaseActivity {

	@AnnotationView(id = R.id.et_love_money)
	private EditText etMoney;
	@AnnotationView(id = R.id.btn_love_submit, click = "onClick")
	Button submit;
	@SuppressLint("HandlerLeak")
	Handler mHandler = new LovePayResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBaseContent(R.layout.activity_love);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void initViews() {
		setupHeadColor(R.color.white, R.color.alpha_dd_black);
		setupHeadbar(R.drawable.btn_head_left_black, "爱心捐助", 0);
	}

	@Override
	public void initData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_basehead_head_left:
			onBackPressed();
			break;
		case R.id.btn_love_submit:
			String money = etMoney.getText().toString().trim();
			double amount;
			try {
				amount = Double.parseDouble(money);
			} catch (NumberFormatException e) {
				amount = 0;
			}
			// Text that cannot be parsed counts as 0, so "abc", "0" and "-5" all show the toast,
			// while "12.5" passes. The trimmed text, not the parsed number, goes into the order.
			if (TextUtils.isEmpty(money) || amount <= 0) {
				ToastUtils.show(mBaseActivity, "请输入捐助金额");
				return;
			}
			// LovePayResultHandler enables submit again when the result comes back.
			submit.setEnabled(false);
			// A new trade number is drawn for each submit that passes the check, so each one is a
			// separate order.
			String payInfo = AlipayOrder.build(AlipayOrder.newTradeNo(), "爱心捐助", "爱心捐助", money);
			new Thread(new LovePayTask(this, payInfo)).start();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		String className = getClass().getSimpleName();
		// The page name given to MAgent is the class name plus "Url", for example
		// "LoveActivityUrl".
		MAgent.onResume(this, className + "Url", null, className);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MAgent.onPause(this);
	}
}
