/*
 * Runs an Alipay payment for the given order string and posts the raw result to the activity's
 * handler rather than touching views itself.
 */
package com.talvedex.android.ui.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayRunnable implements Runnable {
    private final String payInfo;
    final CompositionGuideActivity activity;

    AlipayPayRunnable(CompositionGuideActivity compositionGuideActivity, String paython) {
        activity = compositionGuideActivity;
        payInfo = paython;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(activity);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(payInfo, true);

        // The what code 1 is the one PayResultHandler2 parses as a payment result.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.mHandler.sendMessage(msg);
    }
}
