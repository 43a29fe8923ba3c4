/*
 * Connects JavaScript in a Tencent X5 WebView to native code. Each of the three constructors turns
 * on JavaScript, registers an anonymous object under the JavaScript name "_CPLUSB", and installs a
 * DelegatingChromeClient. The first constructor's object answers the page logged as the list page:
 * item clicks, events, market messages, location and list data. The second answers the page logged
 * as the detail page: going back, events with a share type, and item clicks. The third only
 * reports the OS. An item click parses the caller's JSON, queues an Intent that opens
 * activityClass with its "uri", and then reports either a click or a market notice.
 */
package com.belratix.android.itf;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.belratix.android.LAgent;
import com.belratix.android.MAgent;
import com.belratix.android.tools.AndroidUtils;
import com.belratix.android.tools.TLog;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

public class CPlusBJsLbmInterface {

	/**
	 * Set by every constructor; getItemInfo reads it through CPlusBJsLbmInterface.this to send
	 * market notices.
	 */
	private Context context;

	@SuppressLint("SetJavaScriptEnabled")
	public CPlusBJsLbmInterface(Context context, final WebView webView, final Class activityClass, final String info) {

		this.context = context;

		webView.getSettings().setJavaScriptEnabled(true);
		
		// Scripts call these methods as _CPLUSB.name(...), so renaming a method or the bridge name
		// breaks the page's calls.
		webView.addJavascriptInterface(new Object() {
			
			@JavascriptInterface
			public String getItemInfo(String a) {
				
				TLog.log("ttt getItemInfo a="+a);
				
				try{
				// Both "itemid" and "uri" must be present; if either is missing, getString throws,
				// the catch below logs it, no activity starts, and "{}" is still returned.
				JSONObject aa = new JSONObject(a);
				final String itemId = aa.getString("itemid");
				final String uri = aa.getString("uri");

				System.out.println("ttt itemId="+itemId+",uri="+uri);
				
				AndroidUtils.getNettype(context);


		        // The launch is posted to the view so it runs on the UI thread.
		        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
		        // application context rather than an Activity.
		        webView.post(new Runnable() {    
		            public void run() {
		                Intent intent = new Intent();
						intent.setClass(context.getApplicationContext(), activityClass);
						intent.putExtra("uri", uri);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.getApplicationContext().startActivity(intent);
		            }
		        }); 
				
				// An empty itemid means a market item, which must also carry "marketId"; if it is
				// missing, the exception comes after the launch is already queued, so the page
				// opens but nothing is reported.
				if(null!=itemId && !"".equals(itemId)) {
					MAgent.onRecommCliEvent(context, "clk", "Recomm_cli", aa.toString());
				} else {
					String marketId = aa.getString("marketId");
					LAgent.onPushNotic(CPlusBJsLbmInterface.this.context, marketId, "", "market");
				}

				}catch (JSONException e) {
					e.printStackTrace();
				}
				
				// The caller always receives "{}", whatever happened above.
				JSONObject jo = new JSONObject();
				return jo.toString();
			}

			@JavascriptInterface
			public String _getIntegratedInfo() {
				System.out.println("lbm _getIntegratedInfo=");
				return CPlusBJsComUtils.getIntegratedInfo(context, info);
			}
			
			@JavascriptInterface
			public void sendEvent(String a) {

				System.out.println("sendEvent 列表页 ="+a);

				try{
					JSONObject aa = new JSONObject(a);
					final String itemId = aa.getString("itemid");
					String eventTag = aa.getString("eventTag");
					
					// "close" is checked first, so a tag such as "close_share" becomes "unlike"
					// and opens no share dialog. A "share" tag opens sharing on the "Wechat"
					// channel with the whole JSON.
					if(eventTag.contains("close")){
						eventTag = "unlike";
					}else if(eventTag.contains("share")){
						eventTag = "share";
						LAgent.showShare(context, "Wechat", true, aa);
					}

					// The event is reported only when itemid is non-empty, and the raw input
					// string is sent instead of the parsed object.
					if(null!=itemId && !"".equals(itemId)) {
						MAgent.onRecommCliEvent(context, eventTag, "Recomm_cli", a);
					} 

				}catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
			
			@JavascriptInterface
			public void sendMarketMes(String a) {
				
				System.out.println("sendMarketMes="+a);				

				try{
					JSONObject aa = new JSONObject(a);
					String marketId = aa.getString("marketId");
					// Reports that the market was reached, using the "arrive" state, whereas
					// getItemInfo sends an empty state.
					LAgent.onPushNotic(CPlusBJsLbmInterface.this.context, marketId, "arrive", "market");
				}catch(JSONException e){
					e.printStackTrace();
				}
			}
			
			@JavascriptInterface
			public String getLocation() {
				
				System.out.println("getLocation=");
				
				JSONObject jo = new JSONObject(); 
				try {
					// The result has the form {"location": ...}; if put fails, the empty object
					// "{}" is returned.
					jo.put("location", AndroidUtils.getGpsInfo(context));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				return jo.toString();
			}

			@JavascriptInterface
			public String _getCurrentList(String json) {
				System.out.println("lbm _getCurrentList json =" + json);

				return CPlusBJsComUtils.getCurrentList(json, context);
			}

			@JavascriptInterface
			public String _getTabList(String json) {
				System.out.println("lbm _getTabList json =" + json);
				return CPlusBJsComUtils.getTabList(json, context);
			}
		}, "_CPLUSB");

		webView.setWebChromeClient(new DelegatingChromeClient(null));
	}

	public static void main(String[] args) {
		System.out.println(("aaa"+"_"+"bb").split("_")[1]);
	}

	@SuppressLint("SetJavaScriptEnabled")
	public CPlusBJsLbmInterface(Context context, final WebView webView, int nettype,
			final Activity activity, final Class activityClass) {

		this.context = context;

		webView.getSettings().setJavaScriptEnabled(true);
		
		webView.addJavascriptInterface(new Object() {
			
			@JavascriptInterface
			public String isInSDK(String a) {
				// Returns "yes" whatever the argument is, so the page can detect that it runs
				// inside this bridge.
				return "yes";
			}

			@JavascriptInterface
			public String pageBack() {
				
				System.out.println("pageBack--------lbm.............");
				
		        // finish() is posted to the view's thread; the script gets null back at once,
		        // before the activity closes.
		        webView.post(new Runnable() {
		        	
		            public void run() {
		            	activity.finish();
		            }
		        }); 
				return null;
			}
			
			@JavascriptInterface
			public void sendEvent(String a) {
				
				System.out.println("sendEvent 详情页="+a);
				
				try{
					JSONObject aa = new JSONObject(a);
					String eventTag = aa.getString("eventTag");
					// shareType is optional and defaults to null. "shareByPop" is also turned into
					// a null channel, so LAgent.showShare is passed a null channel both when the
					// field is absent and when it is "shareByPop".
					String shareType = aa.optString("shareType", null);
					
					if(eventTag.contains("close")){
						eventTag = "unlike";
					}else if(eventTag.contains("share")){
						eventTag = "share";
						if("shareByPop".equals(shareType)){
							LAgent.showShare(context, null, true, aa);
						}else{
							LAgent.showShare(context, shareType, true, aa);
						}
						
					}
					
					// Unlike the list-page version, this reports every event whether or not an
					// itemid is present.
					MAgent.onRecommCliEvent(context, eventTag, "Recomm_cli", a);
					
				}catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
			
			@JavascriptInterface
			public String getItemInfo(final String a) {
				
				TLog.log("ttt getItemInfo a="+a);
				
				try{
				JSONObject aa = new JSONObject(a);
				final String itemId = aa.getString("itemid");
				final String uri = aa.getString("uri");

				System.out.println("itemid="+itemId+",uri="+uri);

		        webView.post(new Runnable() {
		        	
		            public void run() {
		                Intent intent = new Intent();
						intent.setClass(context.getApplicationContext(), activityClass);
						intent.putExtra("uri", uri);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.getApplicationContext().startActivity(intent);
		            }
		        }); 
				
				if(null!=itemId && !"".equals(itemId)) {
					MAgent.onRecommCliEvent(context, "clk", "Recomm_cli", aa.toString());
				} else {
					String marketId = aa.getString("marketId");
					LAgent.onPushNotic(CPlusBJsLbmInterface.this.context, marketId, "", "market");
				}
				
				}catch (JSONException e) {
					e.printStackTrace();
				}
				
				JSONObject jo = new JSONObject();
				return jo.toString();
				
			}
			
		}, "_CPLUSB");

		webView.setWebChromeClient(new DelegatingChromeClient(null));
	}
	
	/**
	 * Forwards every overridden callback unchanged to delegate and returns its result; as an inner
	 * class, each instance is tied to its enclosing CPlusBJsLbmInterface.
	 */
	final class DelegatingChromeClient extends WebChromeClient {

		WebChromeClient delegate = null;

		public DelegatingChromeClient(WebChromeClient delegate) {
			// A null delegate is replaced by a plain WebChromeClient, so the forwarding calls
			// below never run on null.
			if (delegate == null)
				this.delegate = new WebChromeClient();
			else
				this.delegate = delegate;
		}

		@Override
		public void onCloseWindow(WebView window) {
			delegate.onCloseWindow(window);
		}

		@Override
		public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
			return delegate.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
		}

		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota,
				long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
			delegate.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota,
					quotaUpdater);
		}

		@Override
		public void onGeolocationPermissionsHidePrompt() {
			delegate.onGeolocationPermissionsHidePrompt();
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
			delegate.onGeolocationPermissionsShowPrompt(origin, callback);
		}

		@Override
		public void onHideCustomView() {
			delegate.onHideCustomView();
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			return delegate.onJsAlert(view, url, message, result);
		}

		@Override
		public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
			return delegate.onJsBeforeUnload(view, url, message, result);
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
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
		public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
			delegate.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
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
		public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
			delegate.onReceivedTouchIconUrl(view, url, precomposed);
		}

		@Override
		public void onRequestFocus(WebView view) {
			delegate.onRequestFocus(view);
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	public CPlusBJsLbmInterface(Context context, final WebView webView, WebChromeClient client) {

		this.context = context;

		webView.getSettings().setJavaScriptEnabled(true);
		
		webView.addJavascriptInterface(new Object() {
			
			@JavascriptInterface
			public String _getOs() {
				return "android";
			}
		}, "_CPLUSB");

		webView.setWebChromeClient(new DelegatingChromeClient(client));
	}

}
