/*
 * Exposes native methods to pages in a Tencent smtt WebView. Each constructor enables JavaScript,
 * registers one anonymous object under the name _CPLUSB, and installs a ChromeClientDelegate. The
 * overload chosen decides which methods the page gets: list-page calls, detail-page calls, an
 * isInSDK probe, a network probe or an OS query. Most calls hand off to CPlusBJsComUtils, and work
 * that touches activities is posted to the WebView's thread.
 */
package com.belratix.android.itf;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.belratix.android.MAgent;
import com.belratix.android.tools.TLog;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;

import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * 注入Js接口
 */
public class CPlusBJsInterface {

	/**
	 * constructor for 推荐引擎列表页接口,公用
	 * 
	 * @param context
	 * @param webView
	 * @param recommAdspot
	 * @param activityClass
	 * @param recommAdspot2
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public CPlusBJsInterface(final Context context, final WebView webView,
			String recommAdspot, final Class activityClass,
			final String recommAdspot2) {
		// List-page bridge: item clicks open activityClass, and recommAdspot2, not recommAdspot,
		// is what the page receives as its recommendation adspot.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new Object() {

			/**
			 * 接口_getItemInfo 进入内容详情页 @param a:某一条内容的相关信息 @return String
			 */
			@JavascriptInterface
			public String getItemInfo(final String a) {
				TLog.log("ttt 列表getItemInfo a=" + a);
				return CPlusBJsComUtils.getItemInfo(a, context, webView,
						activityClass);
			}

			/**
			 * 接口_getAppInfo 调用此接口,返回appkey、uuid、推荐adspot和订阅adspot,list项目共用的接口
			 * 
			 * @return String
			 */
			@JavascriptInterface
			public String _getAppInfo() {
				TLog.log("ttt 列表_getAppInfo ...");
				System.out.println("at:" + MAgent.chghd.getValue("MANA_APPKEY") + "///" + "ma:"
								+ MAgent.getUuid() + "///" + "re_adspot:" + MAgent.chghd.getValue("recommadspot") + "/////"
								+ "sub_adspot:" + MAgent.chghd.getValue("subadspot"));
				JSONObject jsonobject = new JSONObject();
				try {
					// 将上面参数转成json 传回到页面
					jsonobject.put("at", MAgent.chghd.getValue("MANA_APPKEY"));
					jsonobject.put("ma", MAgent.getUuid());
					jsonobject.put("recomm_adspot", recommAdspot2);
					jsonobject.put("sub_adspot", MAgent.chghd.getValue("subadspot"));
					jsonobject.put("mobType", 1);
				} catch (Exception e) {
					e.printStackTrace();
				}
				TLog.log("ttt 列表2_getAppInfo a=" + jsonobject.toString());
				return jsonobject.toString();
			}

			/**
			 * 接口_sendEvent 事件上报,list项目共用的接口 @param String a
			 */
			@JavascriptInterface
			public void sendEvent(final String a) {
				TLog.log("ttt liebiao sendEvent...");
				CPlusBJsComUtils.sendEvent(a, context);
			}

			@JavascriptInterface
			public String _getCurrentList(String a) {
				System.out.println("ttt tuijian _getCurrentList json =" + a);
				return CPlusBJsComUtils.getCurrentList(a, context);
			}

			@JavascriptInterface
			public String _getSubscribeList(String a) {
				System.out.println("ttt dingyue _getSubscribeList json =" + a);
				return CPlusBJsComUtils.getSubscribeList(a, context);
			}

			@JavascriptInterface
			public String _getIntegratedInfo() {
				System.out.println("tuijian _getIntegratedInfo=");
				// The integrated info also reports recommAdspot2 as its adspot.
				return CPlusBJsComUtils.getIntegratedInfo(context, recommAdspot2);
			}

		}, "_CPLUSB");
		// Passing null installs a default chrome client, so pages get standard dialog and window
		// handling.
		webView.setWebChromeClient(new ChromeClientDelegate(null));
	}

	/**
	 * constructor for 详情页用到的方法:isInSDK/pageBack/getItemInfo/sendEvent
	 * 
	 * @param context
	 * @param webView
	 * @param i
	 * @param activity
	 * @param activityClass
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public CPlusBJsInterface(final Context context, final WebView webView,
			int i, final Activity activity, final Class activityClass) {
		// Detail-page bridge: activity is the screen that pageBack closes, and activityClass is
		// where further item clicks lead.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new Object() {

			/** 接口_isInSDK 判断用户是否在我们的sdk里，详情页用到 **/
			@JavascriptInterface
			public String isInSDK(String json) {
				// Returns "yes" for any argument, so a page can tell it is running inside this
				// bridge.
				return "yes";
			}

			/**
			 * 页面返回 注入的JS 方法webview访问，页面关闭时使用
			 */
			@JavascriptInterface
			public String pageBack() {
				// Finishing is posted to the WebView's thread instead of being done in the bridge
				// call, and the page gets null at once, before the activity closes.
				webView.post(new Runnable() {
					@Override
					public void run() {
						activity.finish();
					}

				});
				return null;
			}

			/** 接口_getItemInfo 跳转 **/
			@JavascriptInterface
			public String getItemInfo(String json) {
				// Detail pages open further items the same way list pages do.
				TLog.log("ttt 详情getItemInfo a=" + json);
				return CPlusBJsComUtils.getItemInfo(json, context, webView,
						activityClass);
			}

			/** 接口sendEvent 事件上报 **/
			@JavascriptInterface
			public void sendEvent(final String json) {
				TLog.log("ttt xiangqing sendEvent...");
				CPlusBJsComUtils.sendEvent(json, context);
			}

		}, "_CPLUSB");
		webView.setWebChromeClient(new ChromeClientDelegate(null));
	}

	/**
	 * constructor for 仅注入isInSDK
	 * 
	 * @param context
	 * @param webView
	 * @param i
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public CPlusBJsInterface(final Context context, final WebView webView,
			int i) {
		// Exposes only isInSDK, for pages that just need to detect the bridge.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new Object() {

			/** 接口_isInSDK 判断用户是否在我们的sdk里 **/
			@JavascriptInterface
			public String isInSDK(String json) {
				return "yes";
			}

		}, "_CPLUSB");
		webView.setWebChromeClient(new ChromeClientDelegate(null));
	}

	/**
	 * constructor for 网络检测接口
	 * 
	 * @param context
	 * @param webView
	 * @param isagent
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public CPlusBJsInterface(final Context context, final WebView webView,
			Boolean isagent) {
		// Network-probe bridge: pages pass a URL and read back the string "true" or "false", not a
		// boolean.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new Object() {

			/** 网络检测，检测app的网络是否连通，供html判断用 **/
			@JavascriptInterface
			public String isLinkedNet(String url_str) {
				String re = "false";
				HttpURLConnection conn = null;
				try {
					URL url = new URL(url_str);
					conn = (HttpURLConnection) url
							.openConnection();
					conn.setRequestProperty("User-Agent",
							"Mozilla/5.0 (Windows NT 6.1; WOW64) "
									+ "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/46.0.2490.86 Safari/537.36");
					conn.setRequestProperty("Accept-Language", "en-US,en;q=0.5");
					conn.setRequestMethod("GET");
					conn.setReadTimeout(5000);
					if (conn.getResponseCode() == 200) {
						re = "true";
					} else {
						re = "false";
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (conn != null) {
						// Disconnecting in finally releases the connection whether the probe
						// succeeded or threw.
						conn.disconnect();
					}
				}
				return re;
			}
		}, "_CPLUSB");
		webView.setWebChromeClient(new ChromeClientDelegate(null));
	}

	/**
	 * constructor for 注入_getOs，并代理传入的WebChromeClient
	 * 
	 * @param context
	 * @param webView
	 * @param webChromeClient
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public CPlusBJsInterface(final Context context,
			final WebView webView, final WebChromeClient webChromeClient) {
		// Exposes only _getOs, and routes chrome-client callbacks to the caller's client through
		// the delegate.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new Object() {
			@JavascriptInterface
			public String _getOs() {
				return "android";
			}
		}, "_CPLUSB");
		// The caller's client keeps its behaviour only for the callbacks ChromeClientDelegate
		// forwards.
		webView.setWebChromeClient(new ChromeClientDelegate(webChromeClient));
	}

	/**
	 * for ChromeClient delegate support,supports many methods
	 */
	final class ChromeClientDelegate extends WebChromeClient {

		/**
		 * Target of every forwarded callback. It is never null after construction, because a null
		 * argument is replaced by a plain WebChromeClient with standard behaviour.
		 */
		WebChromeClient delegate = null;

		public ChromeClientDelegate(WebChromeClient delegate) {
			if (null == delegate) {
				this.delegate = new WebChromeClient();
			} else {
				this.delegate = delegate;
			}
		}

		/**
		 * Only the callbacks overridden below reach the delegate; any other WebChromeClient method
		 * runs the inherited default instead of the delegate's version.
		 */
		@Override
		public void onCloseWindow(WebView arg0) {
			delegate.onCloseWindow(arg0);
		}

		@Override
		public boolean onCreateWindow(WebView arg0, boolean arg1,
				boolean arg2, Message arg3) {
			// Return values pass straight through, so the delegate alone decides whether a window
			// request or a JavaScript dialog counts as handled.
			return delegate.onCreateWindow(arg0, arg1, arg2, arg3);
		}

		@Override
		public void onExceededDatabaseQuota(String arg0, String arg1,
				long arg2, long arg3, long arg4,
				WebStorage.QuotaUpdater arg5) {
			delegate.onExceededDatabaseQuota(arg0, arg1, arg2, arg3, arg4, arg5);
		}

		@Override
		public void onGeolocationPermissionsHidePrompt() {
			delegate.onGeolocationPermissionsHidePrompt();
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(String arg0,
				GeolocationPermissionsCallback arg1) {
			delegate.onGeolocationPermissionsShowPrompt(arg0, arg1);
		}

		@Override
		public void onHideCustomView() {
			delegate.onHideCustomView();
		}

		@Override
		public boolean onJsAlert(WebView arg0, String arg1, String arg2,
				JsResult arg3) {
			return delegate.onJsAlert(arg0, arg1, arg2, arg3);
		}

		@Override
		public boolean onJsBeforeUnload(WebView arg0, String arg1, String arg2,
				JsResult arg3) {
			return delegate.onJsBeforeUnload(arg0, arg1, arg2, arg3);
		}

		@Override
		public boolean onJsConfirm(WebView arg0, String arg1, String arg2,
				JsResult arg3) {
			return delegate.onJsConfirm(arg0, arg1, arg2, arg3);
		}

		@Override
		public boolean onJsTimeout() {
			return delegate.onJsTimeout();
		}

		@Override
		public void onProgressChanged(WebView arg0, int arg1) {
			delegate.onProgressChanged(arg0, arg1);
		}

		@Override
		public void onReachedMaxAppCacheSize(long arg0, long arg1,
				WebStorage.QuotaUpdater arg2) {
			delegate.onReachedMaxAppCacheSize(arg0, arg1, arg2);
		}

		@Override
		public void onReceivedIcon(WebView arg0, Bitmap arg1) {
			delegate.onReceivedIcon(arg0, arg1);
		}

		@Override
		public void onReceivedTitle(WebView arg0, String arg1) {
			delegate.onReceivedTitle(arg0, arg1);
		}

		@Override
		public void onReceivedTouchIconUrl(WebView arg0, String arg1, boolean arg2) {
			delegate.onReceivedTouchIconUrl(arg0, arg1, arg2);
		}

		@Override
		public void onRequestFocus(WebView arg0) {
			delegate.onRequestFocus(arg0);
		}

	}

}
