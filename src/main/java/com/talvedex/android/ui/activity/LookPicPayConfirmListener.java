/*
 * Pay button of the points dialog. It compares the cost with the user's balance, both strings
 * stored on the activity by the points check. It then calls payoffMethod or sends the user to
 * PurchaseActivity, and cancels the dialog in both cases.
 */
package com.talvedex.android.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.talvedex.android.ui.R;
import com.talvedex.android.utils.ToastUtils;

class LookPicPayConfirmListener implements View.OnClickListener {
    final LookPicActivity activity;
    private final AlertDialog dlg;

    LookPicPayConfirmListener(final LookPicActivity lookpicactivity,
            AlertDialog alertdialog) {
        this.activity = lookpicactivity;
        dlg = alertdialog;
    }

    @Override
    public void onClick(View view) {
        // Pay if the user has enough points, otherwise send them to purchase
        if (Integer.valueOf(activity.newUseIntegral).intValue() <= Integer
                .valueOf(activity.userIntegral).intValue()) {
            activity.payoffMethod();
        } else {
            ToastUtils.show(activity.mBaseActivity, R.string.no_money);
            Intent intent = new Intent(activity.getApplicationContext(),
                    PurchaseActivity.class);
            activity.startActivity(intent);
        }
        dlg.cancel();
    }
}
