/*
 * Runs an Alipay payment off the UI thread and sends the raw result string to the activity's
 * handler as message what=1.
 */
package com.talvedex.android.ui.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class BookOrderPayRunnable implements Runnable {
	final BookOrderActivity activity;
	private final String payInfo;

	BookOrderPayRunnable(BookOrderActivity activity, String payInfo) {
		this.activity = activity;
		this.payInfo = payInfo;
	}

	@Override
	public void run() {
		PayTask alipay = new PayTask(activity);
		// pay blocks until the payment flow returns, so it must stay on this worker thread.
		String result = alipay.pay(payInfo, true);
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		activity.mHandler.sendMessage(msg);
	}
}
