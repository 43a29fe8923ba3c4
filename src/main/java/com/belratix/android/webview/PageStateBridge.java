package com.belratix.android.webview;

import android.webkit.JavascriptInterface;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The network check of a page (the android.webkit mirror of CPlusBJsInterface's isLinkedNet):
 * "true" when the url answers 200.
 * This Java instance can be called via Javascript bridge.
 */
class PageStateBridge {

	final WebViewConfigurer owner;

	PageStateBridge(WebViewConfigurer owner) {
		this.owner = owner;
	}

	@JavascriptInterface
	public String isLinkedNet(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			boolean ok = conn.getResponseCode() == 200;
			conn.disconnect();
			return String.valueOf(ok);
		} catch (Exception e) {
			return "false";
		}
	}
}
