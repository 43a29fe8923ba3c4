package com.belratix.android.webview;

import android.webkit.WebView;

class LoadUrlTask implements Runnable {
	private final WebView webView;
	private final String itemId;
	final TryAgainBridge owner;

	LoadUrlTask(TryAgainBridge owner, WebView webView, String itemId) {
		this.owner = owner;
		this.webView = webView;
		this.itemId = itemId;
	}

	@Override
	public void run() {
		webView.loadUrl("http://203.0.113.10:8080/recom/h5-details?itemid="
				+ itemId);
	}
}
