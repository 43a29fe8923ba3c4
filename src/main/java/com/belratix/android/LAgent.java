package com.belratix.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import com.tencent.smtt.sdk.WebViewClient;
import android.widget.ImageView;

import com.belratix.android.itf.CPlusBJsLbmInterface;
import com.belratix.android.thread.BehSendThreadMk;
import com.belratix.android.tools.AndroidUtils;
import com.belratix.android.tools.FileUtils;
import com.belratix.android.tools.TLog;
import com.belratix.android.tools.UpdateUtils;
import com.belratix.android.tools.UpdateUtilsUar;
import com.tencent.smtt.sdk.WebView;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The marketing ("lbm") side of the SDK: the recommendation lists of the ad spots the online config
 * names (key "adspots"), each a page of the lbm template in a WebView with the _CPLUSB bridge, the
 * detail page of a clicked item, the push-notice records, and the templates it downloads from the
 * SDK's server (MAgent.getServerUrl): &lt;server&gt;/tpl/&lt;name&gt;.version and .zip.
 */
public class LAgent {
	/** Set by UpdateUtils: true once a new lbm template has been downloaded and unzipped. */
	public static volatile boolean isDownloadSucc = false;

	private static boolean templatesChecked = false;

	/**
	 * The ad spots [{adname, adspot}] of the online config, kept in adspots.properties for a start
	 * without one; null when the config names none.
	 */
	public static JSONArray getAdspots() {
		String adspots = MAgent.chghd == null ? null : MAgent.chghd.getValue("adspots");
		if (adspots == null) {
			return null;
		}
		try {
			JSONArray ja = new JSONArray(adspots);
			FileUtils.saveProperties("adspots.properties", "key", adspots, MAgent.appContext);
			return ja;
		} catch (JSONException e) {
			TLog.log("adspots " + adspots, e);
			return null;
		}
	}

	public static String getBehsRootUrlForMk() {
		return MAgent.getServerUrl(MAgent.appContext);
	}

	/** Where the templates are unzipped, ending with a separator. */
	public static String getTplPath_lbm() {
		return MAgent.getRootPath() + "tpl" + File.separator;
	}

	public static String getTplVerson_lbm() {
		return getTplUrl(MAgent.getLbmTemplateXml() + ".version");
	}

	public static String getTplZip_lbm() {
		return getTplUrl(MAgent.getLbmTemplateXml() + ".zip");
	}

	static String getTplUrl(String file) {
		return getBehsRootUrlForMk() + "/tpl/" + file;
	}

	/** A marketing push notice was shown or clicked: its record goes to the server (BehSendThreadMk). */
	public static void onPushNotic(Context context, String marketId, String eventType, String category) {
		new Thread(new BehSendThreadMk(context, marketId, eventType, category), "BehSendThreadMk").start();
	}

	/**
	 * Shows the list page of an ad spot: the lbm template's index.html, whose items open
	 * activityClass. The templates are checked once per process; the first time, the page shows
	 * when the template has arrived.
	 */
	public static void showWebViewLbm(Activity activity, final WebView webView, Class activityClass, String adspot) {
		new CPlusBJsLbmInterface(activity, webView, activityClass, adspot);
		final File page = new File(getTplPath_lbm() + MAgent.getLbmTemplateXml() + File.separator + "index.html");
		boolean present = page.exists();
		synchronized (LAgent.class) {
			if (!templatesChecked) {
				templatesChecked = true;
				UpdateUtils.templetChecked(activity);
				UpdateUtilsUar.templetChecked(activity);
			}
		}
		if (present) {
			webView.loadUrl("file://" + page.getPath());
			return;
		}
		final Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			int tries = 0;

			@Override
			public void run() {
				if (isDownloadSucc && page.exists()) {
					webView.loadUrl("file://" + page.getPath());
				} else if (++tries < 100) {
					handler.postDelayed(this, 300);
				}
			}
		});
	}

	/** Shows the detail page (the intent's "uri") of the item clicked; the waiting image goes once it has loaded. */
	public static void showDetailContent(WebView webView, Activity activity, final ImageView waiting) {
		new CPlusBJsLbmInterface(activity, webView, AndroidUtils.getNettype(activity), activity, activity.getClass());
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				waiting.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				waiting.setVisibility(View.GONE);
			}
		});
		webView.loadUrl(activity.getIntent().getStringExtra("uri"));
	}

	/**
	 * Shares an item ({title, uri}) through the system's share sheet; the platform asked for
	 * ("Wechat", or null to let the user pick) heads it.
	 */
	public static void showShare(Context context, String platform, boolean silent, JSONObject item) {
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_SUBJECT, item.optString("title"))
				.putExtra(Intent.EXTRA_TEXT, (item.optString("title") + " " + item.optString("uri")).trim());
		Intent chooser = Intent.createChooser(send, platform == null ? "分享" : "分享到 " + platform);
		context.startActivity(chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
