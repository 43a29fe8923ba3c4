/*
 * Confirm button of the points dialog. It compares the points this detail costs with the user's
 * balance, then either pays for the selected word or opens purchasing. The dialog is cancelled on
 * both paths.
 */
package com.talvedex.android.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.talvedex.android.bean.WordDetail;
import com.talvedex.android.ui.R;
import com.talvedex.android.utils.ToastUtils;

/**
 * 是否有积分查看详细解释
 */
class WordPayoffClickListener implements View.OnClickListener{
    final WordSearchResultActivity activity;
    private final AlertDialog dlg;

    WordPayoffClickListener(WordSearchResultActivity activity, AlertDialog dlg) {
        this.activity = activity;
        this.dlg = dlg;
    }
    @Override
    public void onClick(View v) {
        // Both values are strings parsed as integers, and equality is enough: a cost of "5"
        // against a balance of "5" pays. A non-numeric string makes Integer.valueOf throw.
        if (Integer.valueOf(activity.newUseIntegral).intValue() <= Integer.valueOf(activity.userIntegral).intValue()) {
            activity.payoffMethod((WordDetail) activity.words.get(activity.pos));
        } else {
            ToastUtils.showToast(activity.mBaseActivity, R.string.edu_no_pay);
            Intent intent = new Intent(activity.mBaseActivity, PurchaseActivity.class);
            activity.startActivity(intent);
        }
        dlg.cancel();
    }
}
