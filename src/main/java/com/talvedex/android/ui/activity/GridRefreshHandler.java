/*
 * On message what=1 this handler makes the write screen's grid adapter redraw, so code on other
 * threads can post refreshes to this handler's thread.
 */
package com.talvedex.android.ui.activity;

import android.os.Handler;
import android.os.Message;

class GridRefreshHandler extends Handler {
	final KuaiBoPushWriteActivity.ImageGridAdapter adapter;

	GridRefreshHandler(KuaiBoPushWriteActivity.ImageGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				adapter.activity.mGridAdapter.notifyDataSetChanged();
				break;
		}
		super.handleMessage(msg);
	}
}
