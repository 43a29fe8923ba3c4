/*
 * Click handler that cancels the one AlertDialog given to its constructor, so a button inside that
 * dialog can close it.
 */
package com.talvedex.android.ui.activity;

import android.app.AlertDialog;
import android.view.View;

class BookRLDialogCancelListener implements View.OnClickListener {
    final BookRLActivity activity;
    /**
     * cancel() also runs the dialog's cancel listener, if one is set, besides dismissing it.
     */
    private final AlertDialog dlg;

    BookRLDialogCancelListener(final BookRLActivity bookrlactivity,
            AlertDialog alertdialog) {
        this.activity = bookrlactivity;
        dlg = alertdialog;
    }

    @Override
    public void onClick(View view) {
        dlg.cancel();
    }
}
