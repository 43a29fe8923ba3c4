/*
 * Runs the Alipay payment for the join screen, since PayTask.pay blocks, and posts the result
 * string to the activity's handler as message 1.
 */
package com.talvedex.android.ui.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * 支付线程
 * 
 */
class PayRunnable implements Runnable {

	private final CompositionJoinActivity activity;

	private final String payInfo;

	PayRunnable(CompositionJoinActivity activity, String pay) {
		this.activity = activity;
		this.payInfo = pay;
	}

	@Override
	public void run() {
		// 构造PayTask 对象
		PayTask alipay = new PayTask(activity);
		// 调用支付接口，获取支付结果
		String result = alipay.pay(payInfo, true);
		Message msg = new Message();
		// what = 1 matches the payment-result case that PayResultHandler parses.
		msg.what = 1;
		msg.obj = result;
		activity.mHandler.sendMessage(msg);
	}
}
