/*
 * Cancel button for the comment dialog: it hides the soft keyboard when the window has a decor
 * view, then cancels the dialog without posting.
 */
package com.talvedex.android.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class CommentCancelClickListener implements View.OnClickListener {
	final KuaiBoPushActivity activity;

	CommentCancelClickListener(KuaiBoPushActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		View view = activity.commentDialgo.getWindow().peekDecorView();
		// peekDecorView returns null if no decor view exists yet, and then only the cancel step
		// runs.
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
		}
		activity.commentDialgo.cancel();
	}
}
