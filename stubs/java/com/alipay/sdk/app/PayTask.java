package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Alipay SDK, which can't be had here: no payment can be made, so every order
 * comes back unpaid, in the SDK's result string form, as when the user leaves the payment.
 */
public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Answers at once; the real call blocks until the payment ends, so callers run it off the UI thread. */
    public String pay(String orderInfo, boolean showLoading) {
        Log.d("PayTask", activity.getClass().getSimpleName() + " order not paid: " + orderInfo);
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
