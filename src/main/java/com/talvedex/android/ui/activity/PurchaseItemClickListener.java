/*
 * Tapping a points package row looks up the IntegralBean at that position in the activity's list
 * and hands it to the activity's PayWXPurch method.
 */
package com.talvedex.android.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.talvedex.android.databean.IntegralBean;

class PurchaseItemClickListener implements AdapterView.OnItemClickListener {
	final PurchaseActivity activity;

	PurchaseItemClickListener(PurchaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		IntegralBean mIntegral = activity.integralList.get(arg2);
		activity.PayWXPurch(mIntegral);
	}
	
}
