/*
 * Moves to the next word in the unit, or shows a toast at the last word; the dialog is cancelled
 * either way.
 */
package com.talvedex.android.ui.activity;

import android.app.AlertDialog;
import android.view.View;

import com.talvedex.android.utils.ToastUtils;

class WordLiteracyNextListener implements View.OnClickListener {

    final WordLiteracyActivity activity;
    private final AlertDialog dialog;

    WordLiteracyNextListener(WordLiteracyActivity activity,
            AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        // With 10 words, iCurrent 9 is the last.
        if (activity.mWordSummaryList.size() == activity.iCurrent + 1) {
            ToastUtils.show(activity.mBaseActivity, "已经是本单元最后一个字");
        } else {
            activity.iCurrent = activity.iCurrent + 1;
            // Clearing the word detail and crossCount before wordPressed makes the next word start
            // from an empty state.
            activity.mWordDetail = null;
            activity.crossCount = 0;
            activity.wordPressed(activity.iCurrent);
        }
        dialog.cancel();
    }

}
