/*
 * Switches from the recommendation list to an item's detail page on the UI thread. The list
 * WebView and the placeholder view are hidden, and the detail WebView loads the item's details
 * URL. A ShowOnPageFinishedClient then makes the detail WebView visible once loading ends.
 */
package com.belratix.android.webview;

import android.view.View;
import android.webkit.WebView;

class LoadDetailTask implements Runnable {
	private final WebView listWebView;
	private final String itemId;
	private final WebView detailWebView;
	private final View placeholderView;
	final RecommendBridge owner;

	LoadDetailTask(RecommendBridge owner,WebView listWebView,
			View placeholderView, WebView detailWebView, String itemId) {
		this.owner = owner;
		this.listWebView = listWebView;
		this.placeholderView = placeholderView;
		this.detailWebView = detailWebView;
		this.itemId = itemId;
	}

	@Override
	public void run() {
		listWebView.setVisibility(View.GONE);

		placeholderView.setVisibility(View.GONE);
		

		// For item id 42 this loads the server URL followed by "/recom/h5-details?itemid=42"; the
		// id is appended exactly as given.
		detailWebView.loadUrl(com.belratix.android.MAgent.getServerUrl(detailWebView.getContext()) + "/recom/h5-details?itemid="
				+ itemId);
		
		
		// This replaces the detail WebView's client, so the view is also made visible on every
		// later page finish while this client stays set.
		detailWebView.setWebViewClient(
				new ShowOnPageFinishedClient(this,detailWebView)
		);

		

	}
}
