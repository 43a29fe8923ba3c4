/*
 * Closes the play screen's toast popup on message 3 if it exists and is showing; other messages
 * are ignored.
 */
package com.talvedex.android.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * toast关闭
 * 
 */
class ToastDismissHandler extends Handler {

	private final EduPlayActivity activity;

	ToastDismissHandler(EduPlayActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 3 :
				if (activity.toastWindow != null && activity.toastWindow.isShowing()) {
					activity.toastWindow.dismiss();
				}
				break;
			default :
				break;
		}
	}
}
