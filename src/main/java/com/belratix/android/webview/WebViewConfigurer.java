/*
 * Each constructor prepares a WebView for one kind of page: it turns on JavaScript, registers one
 * bridge object under the script name "_CPLUSB", and sets a WebViewClient or a
 * DelegatingChromeClient. The parameter types decide which overload, and so which bridge, is used.
 * A bare null third argument would not compile, because Class, Boolean and WebChromeClient all
 * accept it. An injected object becomes visible to script only after the next page load, so
 * configure the WebView before loading its page.
 */
package com.belratix.android.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

public class WebViewConfigurer {
	/**
	 * Assigned by only some of the constructors; it stays null after the others.
	 */
	private Context context;

	/**
	 * SuppressLint only silences the lint warning about enabling JavaScript; it has no effect at
	 * run time.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public WebViewConfigurer(Context context, WebView webView,
			Class activityClass) {

		this.context = context;

		webView.getSettings().setJavaScriptEnabled(true);
		// Only methods marked @JavascriptInterface on the bridge can be called from script.
		webView.addJavascriptInterface(new AppInfoJsBridge(this, webView,
				context, activityClass), "_CPLUSB");
		// This overload sets a WebViewClient but no chrome client, so alerts and similar callbacks
		// get the WebView's defaults.
		webView.setWebViewClient(new PassThroughWebViewClient(this));

	}

	@SuppressLint("SetJavaScriptEnabled")
	public WebViewConfigurer(Context context, WebView webView,
			Activity activity, View dams, WebView gridWebView, View grid,
			String string, WebView detailWebView) {

		this.context = context;

		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new AppInfoBridge(this, webView),
				"_CPLUSB");
		// A null argument gives DelegatingChromeClient a plain WebChromeClient, so every forwarded
		// callback gets default behavior.
		webView.setWebChromeClient(new DelegatingChromeClient(null));

	}

	@SuppressLint("SetJavaScriptEnabled")
	public WebViewConfigurer(Context context, WebView webView,
			String recommend, View dams,
			WebView detailWebView) {
		webView.getSettings().setJavaScriptEnabled(true);
		// The list WebView gets RecommendBridge; dams is its placeholder view and detailWebView is
		// where item details load.
		webView.addJavascriptInterface(new RecommendBridge(this, context,
				webView, dams, detailWebView), "_CPLUSB");

		detailWebView.getSettings().setJavaScriptEnabled(true);
		// Here the detail WebView is passed as the list argument and the list WebView as the
		// detail argument. That is why ShowDetailBridge's call hides the detail page and shows the
		// list. Both WebViews use the name "_CPLUSB", because each WebView has its own script
		// namespace.
		detailWebView.addJavascriptInterface(new ShowDetailBridge(this,
				detailWebView, webView, dams), "_CPLUSB");
		// Only the detail WebView gets a chrome client in this overload.
		detailWebView.setWebChromeClient(new DelegatingChromeClient(null));

	}

	@SuppressLint("SetJavaScriptEnabled")
	public WebViewConfigurer(Context context, WebView webView, int moreGrid) {
		webView.getSettings().setJavaScriptEnabled(true);

		// This overload registers AvailabilityBridge, whose checkAvailable always answers "yes".
		webView.addJavascriptInterface(new AvailabilityBridge(this),
				"_CPLUSB");

		webView.setWebChromeClient(new DelegatingChromeClient(null));

	}

	/**
	 * 点击 try again 页面
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public WebViewConfigurer(Context context, WebView webView, String string,
			int layoutId) {
		webView.getSettings().setJavaScriptEnabled(true);
		// TryAgainBridge reloads item details in this same WebView.
		webView.addJavascriptInterface(new TryAgainBridge(this, webView),
				"_CPLUSB");
		webView.setWebChromeClient(new DelegatingChromeClient(null));
	}

	@SuppressLint("SetJavaScriptEnabled")
	public WebViewConfigurer(Context context, WebView webView, Boolean b) {
		webView.getSettings().setJavaScriptEnabled(true);
		// This overload registers a PageStateBridge.
		webView.addJavascriptInterface(new PageStateBridge(
				this), "_CPLUSB");
		webView.setWebChromeClient(new DelegatingChromeClient(null));

	}

	@SuppressLint("SetJavaScriptEnabled")
	public WebViewConfigurer(Context context, WebView webView,
			WebChromeClient webChromeClient) {
		this.context = context;
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new PlatformBridge(
				this), "_CPLUSB");
		// The caller's chrome client is wrapped, not set directly, so it gets only the callbacks
		// that DelegatingChromeClient forwards.
		webView.setWebChromeClient(new DelegatingChromeClient(webChromeClient));
	}

	// Forwards every callback to the given client, or to a default WebChromeClient
	final class DelegatingChromeClient extends WebChromeClient {
		/**
		 * Never null once the constructor has run, so the forwarding methods do not check it.
		 */
		WebChromeClient delegate = null;

		public DelegatingChromeClient(WebChromeClient webChromeClient) {
			if (webChromeClient == null) {
				this.delegate = new WebChromeClient();
			} else {
				this.delegate = webChromeClient;
			}

		}

		@Override
		public void onCloseWindow(WebView window) {
			delegate.onCloseWindow(window);
		}

		@Override
		public boolean onCreateWindow(WebView view, boolean isDialog,
				boolean isUserGesture, Message resultMsg) {
			// The delegate's boolean is returned unchanged; the default WebChromeClient returns
			// false, which opens no new window.
			return delegate.onCreateWindow(view, isDialog, isUserGesture,
					resultMsg);
		}

		@Override
		public void onExceededDatabaseQuota(String url,
				String databaseIdentifier, long currentQuota,
				long estimatedSize, long totalUsedQuota,
				WebStorage.QuotaUpdater quotaUpdater) {
			delegate.onExceededDatabaseQuota(url, databaseIdentifier,
					currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
		}

		@Override
		public void onGeolocationPermissionsHidePrompt() {
			delegate.onGeolocationPermissionsHidePrompt();
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(String origin,
				GeolocationPermissions.Callback callback) {
			delegate.onGeolocationPermissionsShowPrompt(origin, callback);
		}

		@Override
		public void onHideCustomView() {
			delegate.onHideCustomView();
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			// The default delegate returns false, so the WebView shows its own alert dialog; a
			// supplied client can return true to handle the alert itself.
			return delegate.onJsAlert(view, url, message, result);
		}

		@Override
		public boolean onJsBeforeUnload(WebView view, String url,
				String message, JsResult result) {
			return delegate.onJsBeforeUnload(view, url, message, result);
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message,
				JsResult result) {
			return delegate.onJsConfirm(view, url, message, result);
		}

		@Override
		public boolean onJsTimeout() {
			return delegate.onJsTimeout();
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			delegate.onProgressChanged(view, newProgress);
		}

		@Override
		public void onReachedMaxAppCacheSize(long spaceNeeded,
				long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			delegate.onReachedMaxAppCacheSize(spaceNeeded, totalUsedQuota,
					quotaUpdater);
		}

		@Override
		public void onReceivedIcon(WebView view, Bitmap icon) {
			delegate.onReceivedIcon(view, icon);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			delegate.onReceivedTitle(view, title);
		}

		@Override
		public void onReceivedTouchIconUrl(WebView view, String url,
				boolean precomposed) {
			delegate.onReceivedTouchIconUrl(view, url, precomposed);
		}

		@Override
		public void onRequestFocus(WebView view) {
			delegate.onRequestFocus(view);
		}
	}
}
