/*
 * Reloads the activity's comments through initComment for every message it handles, whatever the
 * message's what or contents.
 */
package com.talvedex.android.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 刷新界面的Handler
 */
class SofaContentRefreshHandler extends Handler {

	final SofaContentActivity activity;

	SofaContentRefreshHandler(SofaContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.initComment();

		super.handleMessage(msg);
	}
}
