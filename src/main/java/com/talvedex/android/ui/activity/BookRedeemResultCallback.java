/*
 * Acts on the reply to a redeem request made from BookRLActivity, reading the body as an integer
 * status that chooses between a low-points toast that opens PurchaseActivity, opening the reader,
 * or a retry toast.
 */
package com.talvedex.android.ui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.talvedex.android.utils.HttpRequest;
import com.talvedex.android.utils.ToastUtils;

/**
 * 兑换的结果状态码接口回调
 */
class BookRedeemResultCallback extends HttpRequest {

	final BookRLActivity activity;

	BookRedeemResultCallback(BookRLActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onStringResult(String result) {

		// The body must parse as an int, or Integer.parseInt throws NumberFormatException;
		// statuses other than 0, 1 and -1 do nothing.
		switch (Integer.parseInt(result)) {
			case 0:
				Toast.makeText(activity.getApplicationContext(), "积分不足，请购买积分", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(activity.mBaseActivity, PurchaseActivity.class);
				activity.startActivity(intent);
				break;
			case 1:
				activity.intentRead();
				break;
			case -1:
				ToastUtils.showToast(activity.mBaseActivity, "稍后再试");
				break;
			default:
				break;
		}
	}
}
