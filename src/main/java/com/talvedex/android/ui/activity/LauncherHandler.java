package com.talvedex.android.ui.activity;

import android.os.Handler;
import android.os.Message;

class LauncherHandler extends Handler {
	final LauncherActivity activity;

	LauncherHandler(LauncherActivity activity) {
		this.activity = activity;
	}

	/**
	 * what=0 replays a click on mAllPush; 1 clears isExit, so a later back starts over. Other codes
	 * are dropped and never passed to super.
	 */
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				activity.mAllPush.performClick();
				break;
			case 1:
				activity.isExit = false;
				break;
		}
	}
}
