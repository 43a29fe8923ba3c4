/*
 * Cancel button of the word search dialog. It only cancels the dialog it was given and leaves the
 * activity's state unchanged.
 */
package com.talvedex.android.ui.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * 词典检索对话框取消监听器
 */
class WordSearchDialogCancelListener implements View.OnClickListener{
    final WordSearchResultActivity activity;
    private final AlertDialog dlg;

    WordSearchDialogCancelListener(WordSearchResultActivity activity, AlertDialog dlg){
        this.activity = activity;
        this.dlg = dlg;
    }
    @Override
    public void onClick(View v) {
        dlg.cancel();
    }
}
