/*
 * Reads a donation amount from the text field, checks that it parses to a positive number, builds
 * a payment order string with a new trade number, and runs the payment on a separate thread. The
 * handler created in the constructor is the one that receives the outcome, so the submit button
 * stays disabled from the click until that handler acts.
 */
package com.talvedex.android.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.talvedex.android.crypto.AlipayOrder;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseFragment;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.ToastUtils;

/**
 * 爱心捐助页（主界面中）：the amount the user enters is paid through Alipay. The result comes
 * back on mHandler, which is the PayResultHandler set in this class.
 */
public class LoveFragment extends BaseFragment {

	@AnnotationView(id = R.id.et_love_money)
	private EditText etMoney;
	@AnnotationView(id = R.id.btn_love_submit, click = "onClick")
	Button submit;

	/**
	 * The handler is made at construction, before any view exists, so it is already in place when
	 * the first payment starts.
	 */
	public LoveFragment() {
		mHandler = new PayResultHandler(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		setBaseContent(R.layout.activity_love);
		return rootView;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void initViews() {
		setupHeadbar(R.drawable.btn_head_left_black, "爱心捐助", R.drawable.right_people_black);
		setupHeadColor(R.color.white, R.color.alpha_dd_black);
	}

	@Override
	public void initData() {
	}

	public void onClick(View v) {
		if (v.getId() != R.id.btn_love_submit) {
			return;
		}
		// Text that does not parse, such as "abc", becomes 0. Text such as "0" or "-5" is not
		// positive. Both cases end at the toast, while "12.5" passes.
		String money = etMoney.getText().toString().trim();
		double amount;
		try {
			amount = Double.parseDouble(money);
		} catch (NumberFormatException e) {
			amount = 0;
		}
		if (TextUtils.isEmpty(money) || amount <= 0) {
			ToastUtils.show(mActivity, "请输入捐助金额");
			return;
		}
		// PayResultHandler enables submit again when the result comes back.
		submit.setEnabled(false);
		// The order carries the trimmed text as typed, not the parsed double, so "12.50" is sent
		// as "12.50".
		String payInfo = AlipayOrder.build(AlipayOrder.newTradeNo(), "爱心捐助", "爱心捐助", money);
		// The payment runs off the main thread, and PayRunnable is given this fragment and the
		// order string.
		new Thread(new PayRunnable(this, payInfo)).start();
	}
}
