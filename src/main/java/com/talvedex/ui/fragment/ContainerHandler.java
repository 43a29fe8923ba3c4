/*
 * Handles the fragment's SETCHANGEVIEW message by building its channel tabs and pages.
 */
package com.talvedex.ui.fragment;

import android.os.Handler;
import android.os.Message;

/** NewsContainerFragment's handler: SETCHANGEVIEW builds the channel tabs and pages. */
class ContainerHandler extends Handler {
	private final NewsContainerFragment fragment;

	ContainerHandler(NewsContainerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// Skipped once the fragment is detached, so views are only built while it has an activity;
		// other message codes are ignored.
		if (msg.what == NewsContainerFragment.SETCHANGEVIEW && fragment.isAdded()) {
			fragment.setChangelView();
		}
	}
}
