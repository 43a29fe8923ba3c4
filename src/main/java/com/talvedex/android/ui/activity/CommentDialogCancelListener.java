/*
 * Closes the comment dialog, first hiding the soft keyboard when the dialog's window has a decor
 * view.
 */
package com.talvedex.android.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class CommentDialogCancelListener implements View.OnClickListener {

    final SofaContentActivity activity;

    CommentDialogCancelListener(SofaContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // peekDecorView returns null before the decor exists, so the keyboard is hidden only when
        // there is a window token to pass.
        View view = activity.commentDialgo.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(
                    view.getApplicationWindowToken(), 0);
        }
        activity.commentDialgo.cancel();
    }

}
