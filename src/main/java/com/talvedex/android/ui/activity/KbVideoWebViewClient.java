/*
 * Every link the page follows is loaded into HappyNewYearKBActivity's own video web view, and
 * returning true stops the WebView from also handling that link itself.
 */
package com.talvedex.android.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps the links of HappyNewYearKBActivity's page inside its WebView. */
class KbVideoWebViewClient extends WebViewClient {
	private final HappyNewYearKBActivity activity;

	KbVideoWebViewClient(HappyNewYearKBActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		activity.videowebview.loadUrl(url);
		return true;
	}
}
