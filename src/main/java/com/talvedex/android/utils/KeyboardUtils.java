/*
 * Hides the soft keyboard of an EditText. The keyboard's window is found through that view's
 * window token, so the view must be attached to a window.
 */
package com.talvedex.android.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘
 */
public class KeyboardUtils {

	public static void hideKeyboard(EditText editText) {
		InputMethodManager imm = (InputMethodManager) editText.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	/** Same as hideKeyboard. */
	public static void hideSoftInput(EditText editText) {
		hideKeyboard(editText);
	}
}
