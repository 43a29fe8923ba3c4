/*
 * Turns the outcome of a payment into feedback on the composition guide screen. Message code 1
 * carries the raw Alipay result string, which is parsed into a status code; code 2 shows its
 * object in a toast; other codes are ignored.
 */
package com.talvedex.android.ui.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.talvedex.android.crypto.PayResult;

class PayResultHandler2 extends Handler {
    final CompositionGuideActivity activity;

    PayResultHandler2(CompositionGuideActivity compositionGuideActivity) {
        activity = compositionGuideActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // PayResult splits the raw string, and getResultStatus is read only after
                // parseResult has run.
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.parseResult();

                String resultInfo = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultInfo, "9000")) {
                    // On success the submit button is left as it is and a dialog tells the user to
                    // upload the work on the web page.
                    new AlertDialog.Builder(activity.mBaseActivity)
                            .setTitle("付款成功")
                            .setItems(new String[]{"请到网页上传指导作品"}, null)
                            .setNegativeButton("确定", null)
                            .show();
                } else {
                    // 判断resultStatus 为非"9000"则代表可能支付失败
                    // "8000"代表支付结果确认中
                    activity.submit.setEnabled(true);
                    // Every non-success status re-enables submit before choosing the toast: "8000"
                    // shows the confirming toast, "6001" the user-cancelled toast, and any other
                    // value falls to the generic failure toast.
                    if (TextUtils.equals(resultInfo, "8000")) {
                        Toast.makeText(activity.mBaseActivity, "支付结果确认中",
                                Toast.LENGTH_SHORT).show();

                    } else if (TextUtils.equals(resultInfo, "6001")) {
                        Toast.makeText(activity.mBaseActivity, "用户取消支付",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他值判断为支付失败
                        Toast.makeText(activity.mBaseActivity, "支付失败",
                                Toast.LENGTH_SHORT).show();

                    }
                }
                break;
            }
            case 2: {
                Toast.makeText(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
        }
    }
}
