/*
 * Moves a page's full-screen video between the WebView and the activity's videoview container.
 * onShowCustomView hides videowebview, adds the player view and records it and its callback in
 * xCustomView and xCustomViewCallback; onHideCustomView undoes those steps. A non-null xCustomView
 * marks the full-screen state that both methods test.
 */
package com.talvedex.android.ui.activity;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebChromeClient;

/**
 * Plays a page's video full screen in HappyNewYearActivity's movie frame, in landscape, and puts the page
 * back when it ends.
 */
class VideoChromeClient extends WebChromeClient {
	private final HappyNewYearActivity activity;

	VideoChromeClient(HappyNewYearActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		// A second request while a view is showing is turned down by telling its callback the view
		// is hidden.
		if (activity.xCustomView != null) {
			callback.onCustomViewHidden();
			return;
		}
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		activity.videowebview.setVisibility(View.GONE);
		activity.videoview.addView(view);
		activity.videoview.setVisibility(View.VISIBLE);
		activity.xCustomView = view;
		activity.xCustomViewCallback = callback;
	}

	@Override
	public void onHideCustomView() {
		// Nothing is shown, so there is nothing to undo.
		if (activity.xCustomView == null) {
			return;
		}
		// Orientation is set to portrait, not to whatever it was before.
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		activity.videoview.removeView(activity.xCustomView);
		activity.videoview.setVisibility(View.GONE);
		activity.xCustomView = null;
		activity.xCustomViewCallback.onCustomViewHidden();
		activity.videowebview.setVisibility(View.VISIBLE);
	}
}
