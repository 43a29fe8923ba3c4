/*
 * Asks the input method to show the soft keyboard for the activity's comment box. As a TimerTask,
 * it runs when a Timer fires it, on that Timer's own thread.
 */
package com.talvedex.android.ui.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * 展示键盘任务
 */
class SofaCommentShowKeyboardTask extends TimerTask {

	final SofaCommentActiivity activity;

	SofaCommentShowKeyboardTask(SofaCommentActiivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		InputMethodManager inputManager = (InputMethodManager) activity.write.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(activity.write, 0);
	}
}
