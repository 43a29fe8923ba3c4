/*
 * Bridge for the recommendation list page. handleItemId takes a clicked item's JSON, reports the
 * click and posts a LoadDetailTask that swaps the list for the detail WebView. showPrimaryView
 * posts a ShowViewsTask that swaps them back. getAppInfo returns UAgent settings as JSON. All view
 * changes are posted to the UI thread, because bridge calls arrive on a background thread.
 */
package com.belratix.android.webview;

import android.content.Context;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.belratix.android.UAgent;
import com.belratix.android.tools.AndroidUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 可以处理推荐系列<br/>
 * This Java instance can be called via Javascript bridge.
 */
class RecommendBridge {

	/**
	 * The list WebView that holds this bridge.
	 */
	private WebView webView;

	final WebViewConfigurer owner;
	/**
	 * The detail WebView that LoadDetailTask fills and shows.
	 */
	private WebView gridWebView;
	/**
	 * Placeholder view that is hidden while a detail page loads and shown again with the list.
	 */
	private View gridLayout;
	private Context context;

	RecommendBridge(WebViewConfigurer owner, Context context, WebView webView,
			View gridLayout, WebView gridWebView) {
		this.owner = owner;
		this.context = context;
		this.webView = webView;
		this.gridLayout = gridLayout;
		this.gridWebView = gridWebView;

	}

	/**
	 * 
	 * 接受itemid,然后跳转到详情页
	 * 
	 */
	@JavascriptInterface
	public String handleItemId(String arg) {

		try {
			System.out.println("itemid---" + arg);
			// Expects input like {"itemid":"42"}. Bad JSON or a missing itemid key throws
			// JSONException, which skips both the navigation and the errorMessage update.
			JSONObject itemidJson = new JSONObject(arg);
			String itemId = itemidJson.getString("itemid");
			// An empty id causes no navigation, but it is still stored in UAgent.errorMessage
			// below.
			if (itemId != null && !"".equals(itemId)) {

				AndroidUtils.onItemClick(context);
				Runnable r = new LoadDetailTask(this,webView,
						gridLayout, gridWebView, itemId);

				webView.post(r);
			}

			UAgent.errorMessage = itemId;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The page always gets "{}", whether or not navigation was posted.
		JSONObject o = new JSONObject();

		return o.toString();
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
	 * 切换到初始状态页
	 */
	@JavascriptInterface
	public String showPrimaryView() {
		// The arguments are in swapped order: ShowViewsTask's listWebView is the detail WebView
		// and its detailWebView is this list. Running it therefore hides the detail and shows the
		// list and placeholder again.
		Runnable r = new ShowViewsTask(this, gridWebView, webView,
				gridLayout);
		webView.post(r);

		// Returns null at once; the view switch happens later, when the posted task runs.
		return null;

	}
}
