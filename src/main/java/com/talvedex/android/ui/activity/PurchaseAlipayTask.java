/*
 * Runnable that runs an Alipay payment with the given order string. It posts the returned result
 * string as message 1 to the activity's mHandler, so the result is handled on that handler's
 * thread.
 */
package com.talvedex.android.ui.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PurchaseAlipayTask implements Runnable {
	final PurchaseActivity activity;
	private final String payInfo;
	
	PurchaseAlipayTask(PurchaseActivity activity, String payInfo) {
		this.activity = activity;
		this.payInfo = payInfo;
	}
	
	@Override
	public void run() {
		PayTask alipay = new PayTask(activity);
		//调用pay方法，获取支付结果
		String result = alipay.pay(payInfo, true);
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		activity.mHandler.sendMessage(msg);
	}
}
