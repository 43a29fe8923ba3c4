/*
 * Bridge on the detail WebView. Its showDetailView call posts a ShowDetailTask through the
 * WebView's UI thread.
 */
package com.belratix.android.webview;

import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * This Java instance can be called via Javascript bridge.
 */
class ShowDetailBridge {

	/**
	 * In WebViewConfigurer this slot receives the detail WebView itself, and detailWebView
	 * receives the list WebView.
	 */
	private WebView listWebView;
	private WebView detailWebView;

	final WebViewConfigurer owner;
	private View placeholderView;

	ShowDetailBridge(WebViewConfigurer owner, WebView listWebView,
			WebView detailWebView, View placeholderView) {
		this.owner = owner;
		this.listWebView = listWebView;
		this.detailWebView = detailWebView;
		this.placeholderView = placeholderView;

	}

	/**
	 * 切换到推荐主页
	 */
	@JavascriptInterface
	public String showDetailView() {
		// With those roles, the task hides the detail WebView this bridge lives in and shows the
		// list and placeholder. From the detail page, this call therefore returns to the list.
		Runnable r = new ShowDetailTask(this,listWebView, detailWebView,
				placeholderView);
		listWebView.post(r);

		return null;

	}

}
