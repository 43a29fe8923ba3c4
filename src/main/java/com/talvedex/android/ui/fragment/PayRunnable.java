/*
 * Runs the Alipay payment call on whatever thread executes this runnable and hands its result
 * string to the fragment's handler.
 */
package com.talvedex.android.ui.fragment;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

// 阿里支付宝调起线程
class PayRunnable implements Runnable
{
    final LoveFragment fragment;
    private final String payInfo;

    PayRunnable(LoveFragment fragment, String payInfo)
    {
        this.fragment = fragment;
        this.payInfo = payInfo;
    }

    @Override
    public void run()
    {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(fragment.mActivity);
        // 调用支付接口
        String result = alipay.pay(payInfo, true);
        // What 1 makes the handler read obj as a payment result and show its status.
        Message msgLincese = new Message();
        msgLincese.what = 1; // 消息来源，发生支付
        msgLincese.obj = result;
        fragment.mHandler.sendMessage(msgLincese);
    }
}
