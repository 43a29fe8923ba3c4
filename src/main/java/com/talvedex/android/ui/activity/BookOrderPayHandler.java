/*
 * Handles payment messages for the book order screen on the handler's thread. Message 1 carries a
 * raw payment result string, which is parsed into PayResult, and its status picks a success dialog
 * or one of three toasts. Message 2 shows a check result as a toast.
 */
package com.talvedex.android.ui.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.talvedex.android.crypto.PayResult;

/**
 * 书籍购买支付结果处理
 * 
 */
class BookOrderPayHandler extends Handler {

	private final BookOrderActivity activity;

	BookOrderPayHandler(BookOrderActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1 : {
				PayResult payResult = new PayResult((String) msg.obj);
				String resultStatus = payResult.getResultStatus();
				// Status 9000 counts as success and shows the order key with a contact number;
				// submit is not re-enabled on this path.
				if (TextUtils.equals(resultStatus, "9000")) {
					new AlertDialog.Builder(activity.mBaseActivity).setTitle("购买成功")
							.setItems(new String[]{"订单号：" + activity.key, "联系电话：010-55501234"}, null)
							.setNegativeButton("确定", null).show();
				} else {
					// Every other status re-enables submit so the user can retry before the
					// matching toast is chosen.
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
