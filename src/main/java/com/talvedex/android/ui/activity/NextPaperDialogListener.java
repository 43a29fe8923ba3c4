/*
 * Dialog button that steps to the following paper: raises pos, launches the paper screen with the
 * list and new position, then ends this screen and closes the dialog.
 */
package com.talvedex.android.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

class NextPaperDialogListener implements android.view.View.OnClickListener {

    private final AlertDialog dialog;
    final ExamResultActivity owner;

    NextPaperDialogListener(ExamResultActivity examresultactivity,
                            AlertDialog alertdialog) {
        owner = examresultactivity;
        dialog = alertdialog;
    }

    public void onClick(View view) {
        // pos changes before the extras are set, so from position 4 the paper screen receives
        // POSITION 5.
        owner.pos = owner.pos + 1;
        Intent intent = new Intent(owner, PaperActivity.class);
        intent.putExtra("PaperBean", owner.mPaperList);
        intent.putExtra("POSITION", owner.pos);
        owner.startActivity(intent);
        owner.finish();
        dialog.cancel();
    }
}
