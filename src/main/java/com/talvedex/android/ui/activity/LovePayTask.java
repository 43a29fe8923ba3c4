/*
 * Runs the blocking Alipay pay call, which belongs off the main thread. It then posts the returned
 * result string as message 1 to the activity's mHandler, which updates the UI.
 */
package com.talvedex.android.ui.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class LovePayTask implements Runnable {
    final LoveActivity activity;
    private final String payInfo;

    LovePayTask(LoveActivity loveactivity, String s) {
        this.activity = loveactivity;
        payInfo = s;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        String result = alipay.pay(payInfo, true);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.mHandler.sendMessage(msg);
    }
}
