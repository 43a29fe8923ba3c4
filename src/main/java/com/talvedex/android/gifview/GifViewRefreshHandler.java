/*
 * Each message, whatever it contains, makes handleMessage invalidate the wrapped GifView, so the
 * view redraws on the looper thread this handler is bound to.
 */
package com.talvedex.android.gifview;

import android.os.Handler;
import android.os.Message;

/**
 * 用于GifView调用刷新
 * 
 */
class GifViewRefreshHandler extends Handler {
	final GifView view;

	GifViewRefreshHandler(GifView gifView) {
		view = gifView;
	}

	@Override
	public void handleMessage(Message msg) {
		view.invalidate();
	}

}
