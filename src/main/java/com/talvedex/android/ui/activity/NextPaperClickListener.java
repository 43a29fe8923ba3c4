/*
 * Moves to the next paper: bumps the result activity's position, opens the paper screen with the
 * list and new position, then closes this screen and dialog.
 */
package com.talvedex.android.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

class NextPaperClickListener implements android.view.View.OnClickListener {
    final ExamResultActivity owner;
    private final AlertDialog dialog;

    NextPaperClickListener(ExamResultActivity examresultactivity,
                           AlertDialog alertdialog) {
        owner = examresultactivity;
        dialog = alertdialog;
    }

    public void onClick(View view) {
        // pos is raised before the intent is built, so coming from position 2 the POSITION extra
        // carries 3.
        owner.pos = owner.pos + 1;
        Intent intent = new Intent(owner, PaperActivity.class);
        intent.putExtra("PaperBean", owner.mPaperList);
        intent.putExtra("POSITION", owner.pos);
        owner.startActivity(intent);
        owner.finish();
        dialog.cancel();
    }
}
