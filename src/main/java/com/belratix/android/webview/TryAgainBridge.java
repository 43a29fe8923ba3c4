/*
 * Bridge for a details page that offers a retry. handleTryAgain parses the item id from JSON and
 * posts a LoadUrlTask that reloads that item's details URL in the same WebView on the UI thread.
 */
package com.belratix.android.webview;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.belratix.android.UAgent;

import org.json.JSONException;
import org.json.JSONObject;

class TryAgainBridge {

	private WebView webView;

	final WebViewConfigurer owner;

	TryAgainBridge(WebViewConfigurer owner, WebView webView) {
		this.owner = owner;
		this.webView = webView;

	}

	/**
	 * 当前页面点击 try again 后需要重新加载 指定itemid 的网页，
	 */
	@JavascriptInterface
	public String handleTryAgain(String arg) {
		String itemId;
		try {

			// Expects input like {"itemid":"42"}. Bad JSON or a missing key throws JSONException,
			// which skips the reload, the errorMessage update and the log line.
			JSONObject itemidJson = new JSONObject(arg);
			itemId = itemidJson.getString("itemid");
			// An empty id skips the reload but is still stored in UAgent.errorMessage.
			if (itemId != null && !"".equals(itemId)) {

				Runnable r = new LoadUrlTask(this,webView, itemId);
				webView.post(r);
			}

			UAgent.errorMessage = itemId;

			System.out.println(" itemid  tryagain---" + itemId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JSONObject o = new JSONObject();

		// Always answers "{}" to the page.
		return o.toString();
	}
}
