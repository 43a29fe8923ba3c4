/*
 * Serves page script on the WebView set up by WebViewConfigurer's Class-taking constructor.
 * getAppInfo returns UAgent settings as JSON, the same as in the other bridges. launchActivity
 * posts a LaunchActivityTask so that the activity start and the history step back run on the UI
 * thread rather than on the bridge thread.
 */
package com.belratix.android.webview;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.belratix.android.UAgent;

import org.json.JSONObject;

/**
 * This Java instance can be called via Javascript bridge.
 */
class AppInfoJsBridge {

	/**
	 * The activity that launchActivity opens; it is passed unchanged to LaunchActivityTask.
	 */
	private Class activityClass;
	private Context context;
	private WebView webView;
	final WebViewConfigurer owner;

	AppInfoJsBridge(WebViewConfigurer owner, WebView webView, Context context,
			Class activityClass) {
		this.owner = owner;
		this.webView = webView;
		this.context = context;
		this.activityClass = activityClass;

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

		// A null value removes its key in org.json, so a missing setting becomes an absent field,
		// not a JSON null.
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

	@JavascriptInterface
	public String launchActivity() {

		Runnable r = new LaunchActivityTask(this, context, activityClass,
				webView);
		webView.post(r);

		// Returns null at once; the activity starts only when the posted task runs.
		return null;
	}
}
