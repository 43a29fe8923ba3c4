/*
 * Attached to the comment box, it rewrites CommentActivity's wordCount after every edit as the
 * text length followed by 字. The other two callbacks do nothing.
 */
package com.talvedex.android.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many characters the comment being written has.
 */
class CommentTextWatcher implements TextWatcher {
	final CommentActivity activity;

	CommentTextWatcher(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.wordCount.setText(s.length() + "字");
	}
}
