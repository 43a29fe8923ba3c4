/*
 * Turns payment result strings from messages into toasts. Code 1 parses the status and picks a
 * success, pending, cancelled or failure text; code 2 shows the parsed result info directly; other
 * codes are ignored.
 */
package com.talvedex.android.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.talvedex.android.crypto.PayResult;

class PurchaseHandler extends Handler {
	final PurchaseActivity activity;
	
	PurchaseHandler(PurchaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			// The status comes from parsing the message's result string. Any status other than
			// 9000, 8000 or 6001, including a missing one, ends in the failure toast.
			PayResult payResult = new PayResult((String) msg.obj);
			// This result is discarded; only the status below decides the toast.
			payResult.getResultInfo();
			// 获取交易状态码
			String resultStatus = payResult.getResultStatus();
			// 判断resultStatus 为“9000”则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				Toast.makeText(activity, "购买成功", Toast.LENGTH_SHORT).show();
			} else {
				// “8000”代表支付结果确认中，“6001”代表用户取消支付
				if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();

				} else if(TextUtils.equals(resultStatus, "6001")) {
					Toast.makeText(activity, "用户取消支付", Toast.LENGTH_SHORT).show();
				}else {
					// 其他值判断为支付失败
					Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();

				}
			}
			
			break;
		}

		case 2: {
			PayResult payResult = new PayResult((String) msg.obj);
			String resultInfo = payResult.getResultInfo();
			Toast.makeText(activity, resultInfo, Toast.LENGTH_SHORT).show();
			break;
		}
		default:
			break;
		}
	}
}
