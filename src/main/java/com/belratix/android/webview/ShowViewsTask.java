/*
 * Hides listWebView and shows detailWebView and placeholderView on the UI thread.
 * RecommendBridge.showPrimaryView passes the detail WebView as listWebView and the list as
 * detailWebView, so running it restores the list screen after a detail view.
 */
package com.belratix.android.webview;

import android.view.View;
import android.webkit.WebView;

class ShowViewsTask implements Runnable {
	private final WebView listWebView;
	private final WebView detailWebView;
	private final View placeholderView;
	final RecommendBridge owner;

	ShowViewsTask(RecommendBridge owner, WebView listWebView,
			WebView detailWebView, View placeholderView) {
		this.owner = owner;
		this.listWebView = listWebView;
		this.detailWebView = detailWebView;
		this.placeholderView = placeholderView;

	}

	@Override
	public void run() {
		
		// The same three visibility steps as ShowDetailTask; only the caller's argument order
		// decides which WebView is hidden.
		listWebView.setVisibility(View.GONE);
		detailWebView.setVisibility(View.VISIBLE);

		placeholderView.setVisibility(View.VISIBLE);

		
		
	}
}
