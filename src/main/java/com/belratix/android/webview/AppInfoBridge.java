/*
 * Lets page script registered as "_CPLUSB" (by WebViewConfigurer's eight-argument constructor)
 * read app settings as JSON and install back-key handling. getAppInfo builds the JSON from UAgent
 * values. installBackKeyListener posts an InstallKeyListenerTask to the WebView's UI thread,
 * because bridge calls arrive on a WebView background thread.
 */
package com.belratix.android.webview;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.belratix.android.UAgent;

import org.json.JSONObject;

/**
 * This Java instance can be called via Javascript bridge.
 */
class AppInfoBridge {

	private WebView webView;

	final WebViewConfigurer owner;

	AppInfoBridge(WebViewConfigurer owner, WebView webView) {
		this.owner = owner;
		this.webView = webView;

	}

	/**
	 * getAppInfo
	 * 
	 * @param arg
	 *            an unused parameter
	 * 
	 */
	@JavascriptInterface
	public String getAppInfo(final String arg) {

		System.out.println("at:" + UAgent.configHandle.getValue("MANA_APPKEY") + "///"
				+ "ma:" + UAgent.getUuid() + "///" + "re_adspot:"
				+ UAgent.configHandle.getValue("recommadspot") + "/////"
				+ "sub_adspot:" + UAgent.configHandle.getValue("subadspot"));

		// org.json drops a key whose value is null, so an unset config value leaves that key out
		// of the JSON rather than failing the call.
		JSONObject obj = new JSONObject();
		try {
			obj.put("at", UAgent.configHandle.getValue("MANA_APPKEY"));
			obj.put("ma", UAgent.getUuid());
			obj.put("recomm_adspot", UAgent.configHandle.getValue("recommadspot"));
			obj.put("sub_adspot", UAgent.configHandle.getValue("subadspot"));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj.toString();
	}

	/**
	 * 模拟安卓中的keydown监听事件
	 */
	@JavascriptInterface
	public String installBackKeyListener() {
		Runnable r = new InstallKeyListenerTask(this, webView);
		webView.post(r);

		// The page gets no value back; the listener is attached later, when the posted task runs.
		return null;
	}
}
