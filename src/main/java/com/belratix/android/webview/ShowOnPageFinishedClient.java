/*
 * Makes a WebView visible once a page finishes loading. LoadDetailTask installs it on the detail
 * WebView it has just hidden and started loading, so the page appears only after it is fully
 * loaded.
 */
package com.belratix.android.webview;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ShowOnPageFinishedClient extends WebViewClient {

	private final WebView webView;
	final LoadDetailTask owner;

	ShowOnPageFinishedClient(LoadDetailTask owner, WebView webView) {
		this.owner = owner;
		this.webView = webView;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// The base WebViewClient implementation runs first, and then the view is shown.
		super.onPageFinished(view, url);

		webView.setVisibility(View.VISIBLE);

	}

}
