/*
 * Confirm handler that advances to the next paper: increments pos, starts the paper screen with
 * the paper list and that position, then finishes and cancels the dialog.
 */
package com.talvedex.android.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

class NextPaperConfirmListener implements android.view.View.OnClickListener {
    final ExamResultActivity owner;
    private final AlertDialog dialog;

    NextPaperConfirmListener(ExamResultActivity examresultactivity,
                             AlertDialog alertdialog) {
        owner = examresultactivity;
        dialog = alertdialog;
    }

    public void onClick(View view) {
        // The increment happens first, so a pos of 0 sends POSITION 1 to the new paper screen.
        owner.pos = owner.pos + 1;
        Intent intent = new Intent(owner, PaperActivity.class);
        intent.putExtra("PaperBean", owner.mPaperList);
        intent.putExtra("POSITION", owner.pos);
        owner.startActivity(intent);
        owner.finish();
        dialog.cancel();
    }
}
