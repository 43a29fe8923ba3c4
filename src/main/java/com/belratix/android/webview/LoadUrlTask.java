/*
 * Posted by TryAgainBridge; on the UI thread it reloads the details page for itemId in the same
 * WebView. It builds the URL the same way LoadDetailTask does.
 */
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
		webView.loadUrl(com.belratix.android.MAgent.getServerUrl(webView.getContext()) + "/recom/h5-details?itemid="
				+ itemId);
	}
}
