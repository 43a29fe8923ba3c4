/*
 * Click handler that cancels the one AlertDialog given to its constructor, so a button inside that
 * dialog can close it.
 */
package com.talvedex.android.ui.activity;

import android.app.AlertDialog;
import android.view.View;

class LookPicDialogCancelListener implements View.OnClickListener {
    final LookPicActivity activity;
    /**
     * cancel() also runs the dialog's cancel listener, if one is set, besides dismissing it.
     */
    private final AlertDialog dlg;

    LookPicDialogCancelListener(final LookPicActivity lookpicactivity,
            AlertDialog alertdialog) {
        this.activity = lookpicactivity;
        dlg = alertdialog;
    }

    @Override
    public void onClick(View view) {
        dlg.cancel();
    }
}
