/*
 * Dialog button handler on the exam result screen that runs the activity's draw method and then
 * cancels the dialog it was given.
 */
package com.talvedex.android.ui.activity;

import android.app.AlertDialog;
import android.view.View;

class DrawDialogClickListener implements android.view.View.OnClickListener {

    private final AlertDialog dialog;
    final ExamResultActivity owner;

    DrawDialogClickListener(ExamResultActivity examresultactivity, AlertDialog alertdialog) {
        owner = examresultactivity;
        dialog = alertdialog;
    }

    @Override
    public void onClick(View view) {
        owner.draw();
        dialog.cancel();
    }
}
