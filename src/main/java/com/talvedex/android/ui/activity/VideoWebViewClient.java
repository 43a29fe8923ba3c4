/*
 * Loads every link tapped in HappyNewYearActivity's videowebview back into that view. Returning
 * true tells the WebView the URL is handled, so no other app is asked.
 */
package com.talvedex.android.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps the links of HappyNewYearActivity's page inside its WebView. */
class VideoWebViewClient extends WebViewClient {
	private final HappyNewYearActivity activity;

	VideoWebViewClient(HappyNewYearActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		activity.videowebview.loadUrl(url);
		return true;
	}
}
