/*
 * Handles payment messages for the competition join screen. Message 1 carries the raw payment
 * result string posted by PayRunnable; its status picks a success dialog or a toast. Message 2
 * shows a check result as a toast.
 */
package com.talvedex.android.ui.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.talvedex.android.crypto.PayResult;

/**
 * 支付结果消息处理
 */
class PayResultHandler extends Handler {

	private final CompositionJoinActivity activity;

	PayResultHandler(CompositionJoinActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1 : {
				PayResult payResult = new PayResult((String) msg.obj);
				payResult.getResult(); // 同步返回需要验证的信息
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为“9000”则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					// Success tells the user to upload the entry on the web page; submit is not
					// re-enabled here.
					new AlertDialog.Builder(activity.mBaseActivity).setTitle("支付成功")
							.setItems(new String[]{"请到网页上传参赛作品"}, null)
							.setNegativeButton("确定", null).show();
				} else {
					// Every non-success status re-enables submit so payment can be retried.
					activity.submit.setEnabled(true);
					// 判断resultStatus 为非“9000”则代表可能支付失败
					// “8000”代表支付结果确认中
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(activity.mBaseActivity, "支付结果确认中", Toast.LENGTH_SHORT)
								.show();
					} else if (TextUtils.equals(resultStatus, "6001")) {// 判断resultStatus 为“6001”则代表用户取消
						Toast.makeText(activity.mBaseActivity, "用户取消支付", Toast.LENGTH_SHORT)
								.show();
					} else {
						// 其他值判断为支付失败
						Toast.makeText(activity.mBaseActivity, "支付失败", Toast.LENGTH_SHORT)
								.show();

					}
				}
				break;
			}
			case 2 : {
				// msg.obj is concatenated as is, so a null shows as the text null.
				Toast.makeText(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}
			default :
				break;
		}
	}
}
