/*
 * Reacts to the purchase reply for a column: the reply text is parsed as an integer code that
 * opens the column detail screen, sends the user to buy points, or asks them to try later.
 */
package com.talvedex.android.ui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.talvedex.android.bean.EduColumnBean;
import com.talvedex.android.ui.fragment.WordCardFragment;
import com.talvedex.android.utils.HttpRequest;
import com.talvedex.android.utils.ToastUtils;

class ColumnPurchaseCallback extends HttpRequest {

	private final EduColumnActivity activity;

	private final EduColumnBean bean;

	ColumnPurchaseCallback(EduColumnActivity activity, EduColumnBean bean) {
		super();
		this.activity = activity;
		this.bean = bean;
	}

	@Override
	protected void onStringResult(String info) {
		// A reply that is not an integer throws NumberFormatException here; codes other than 1, 0
		// and -1 match no case and do nothing.
		int result = Integer.valueOf(info);
		switch (result) {
			case 1 :
					/* 跳转到专栏详情界面 */
				Intent intent = new Intent(activity, WordLiteracyActivity.class);
				// The extras carry the bought column and the activity's current model bean to the
				// detail screen.
				intent.putExtra(EduColumnActivity.COLUMN_BEAN_FROM_COLUMN, bean);
				intent.putExtra(WordCardFragment.MODEL_BEAN_FROM_EDU_MODEL, activity.mEduModelBean);
				activity.startNewAty(intent);
				break;
			case 0 :// 积分不足
					// 跳转积分商城界面
				Toast.makeText(activity.getApplicationContext(), "积分不足，请购买积分", Toast.LENGTH_SHORT)
						.show();
				// Code 0 means too few points, so the purchase screen opens after the toast.
				Intent intent_ = new Intent(activity, PurchaseActivity.class);
				activity.startActivity(intent_);
				break;
			case -1 :
				ToastUtils.show(activity, "稍后再试");
				return;
		}
	}
}
