/*
 * Handles a click in the pay dialog by comparing the book's point price with the user's points. It
 * either pays for the book or sends the user to the purchase screen, then cancels the dialog.
 */
package com.talvedex.android.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class BookPayClickListener implements android.view.View.OnClickListener {
	final BookRLActivity activity;
	private final AlertDialog dialog;
	
	BookPayClickListener(BookRLActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		// Equal values such as 50 and 50 count as enough.
		if(Integer.valueOf(activity.book.getIntegral()) <= Integer.valueOf(activity.userIntegral)) {
			activity.payoffMethod(activity.book);
		}else {
			Toast.makeText(activity.getApplicationContext(), "积分不足，请购买积分", Toast.LENGTH_SHORT).show();
			Intent in = new Intent(activity.mBaseActivity,PurchaseActivity.class);
			activity.startActivity(in);
		}
		
		dialog.cancel();
	}

	
}
