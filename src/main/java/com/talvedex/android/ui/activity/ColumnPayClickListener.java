/*
 * Handles the pay-confirm button: it pays when the user has enough points, otherwise toasts and
 * opens the purchase screen, and cancels the dialog either way.
 */
package com.talvedex.android.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * 确认支付按钮点击事件
 */
class ColumnPayClickListener implements View.OnClickListener {

	private final EduColumnActivity activity;

	ColumnPayClickListener(EduColumnActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Both strings are parsed as integers, and equal values count as enough, e.g. cost 10 with
		// 10 points pays.
		if (Integer.valueOf(activity.newUseIntegral) <= Integer.valueOf(activity.userIntegral)) {
			activity.payoffMethod(activity.mbean);
		} else {
			Toast.makeText(activity.getApplicationContext(), "积分不足，请购买积分", Toast.LENGTH_SHORT)
					.show();
			Intent intent = new Intent(activity.mBaseActivity, PurchaseActivity.class);
			activity.startActivity(intent);
		}
		activity.dlg.cancel();
	}
}
