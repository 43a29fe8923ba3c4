/*
 * Main-thread receiver for LoveActivity's payment flow, and both message kinds re-enable the
 * submit button. Message 1 carries the raw Alipay result string and shows a toast chosen by its
 * status. Message 2 shows its obj in a check-result toast.
 */
package com.talvedex.android.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.talvedex.android.crypto.PayResult;

class LovePayResultHandler extends Handler {
    final LoveActivity activity;

    LovePayResultHandler(LoveActivity loveactivity) {
        this.activity = loveactivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1: {
            activity.submit.setEnabled(true);
            // PayResult parses the raw string; only resultStatus decides which toast appears.
            PayResult payResult = new PayResult((String) msg.obj);
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // Alipay status 9000 means paid, 8000 means the result is still being confirmed, and
            // 6001 means the user cancelled; any other status is shown as a failure.
            if (TextUtils.equals(resultStatus, "9000")) {
                Toast.makeText(activity, "感谢您的捐助", Toast.LENGTH_SHORT).show();
            } else {
                if (TextUtils.equals(resultStatus, "8000"))
                    Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT)
                            .show();
                else if (TextUtils.equals(resultStatus, "8000"))
                    Toast.makeText(activity.mBaseActivity, "支付结果确认中",
                            Toast.LENGTH_SHORT).show();
                else if (TextUtils.equals(resultStatus, "6001"))
                    Toast.makeText(activity.mBaseActivity, "用户取消支付",
                            Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(activity.mBaseActivity, "支付失败",
                            Toast.LENGTH_SHORT).show();
            }
        }
            break;
        case 2:
            activity.submit.setEnabled(true);
            Toast.makeText(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT)
                    .show();
            break;
        }
    }
}
