package com.belratix.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;

import com.belratix.android.error.CodedException;
import com.belratix.android.handle.BehaviorHandle;
import com.belratix.android.handle.ConfigHandle;
import com.belratix.android.model.BehaviorRecord;
import com.belratix.android.tools.AndroidUtils;
import com.belratix.android.tools.LogUtil;
import com.belratix.android.worker.BehaviorSendThread;
import com.belratix.android.worker.ConfigUpdateThread;
import com.belratix.android.worker.ForegroundMonitor;
import com.belratix.android.worker.SendOfflineThread;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The analytics agent: pages shown and left, and the user, recorded as behaviours that
 * BehaviorSendThread keeps and sends under the online config's policy. The server is the
 * application's meta-data MANA_SERVER (e.g. http://host, no trailing '/'): config from
 * &lt;server&gt;/cfg/sdk, behaviours to &lt;server&gt;/beh/sdk.
 */
public class MAgent {
	/** The item last opened from a recommendation list; behaviours carry it. */
	public static String itemid = null;

	/** The SDK's settings, once init has run (the recommendation side reads them). */
	public static ConfigHandle chghd;

	private static final String SERVER_META = "MANA_SERVER";
	static Context appContext;
	private static BehaviorSendThread sender;
	private static boolean errorsCaught = false;
	private static String uuid;
	private static String uid;
	private static String uidType;
	private static List<String> fields = new ArrayList<String>();
	/**
	 * The PAGE_START of each page now shown, for the duration at PAGE_END: per Context, newest
	 * last, since an activity and its fragments report with the same Context (the fragments are
	 * shown after it and left before it).
	 */
	private static final Map<Context, LinkedList<BehaviorRecord>> openPages = new WeakHashMap<Context, LinkedList<BehaviorRecord>>();

	/**
	 * Starts the SDK at the app's start: the sending and foreground workers once, then on each call
	 * the online config is fetched and the behaviours kept offline are sent.
	 */
	public static synchronized void init(Context context) {
		final Context app = context.getApplicationContext();
		final ConfigHandle configHandle = ConfigHandle.getInstance(app);
		chghd = UAgent.configHandle = configHandle;
		if (appContext == null) {
			appContext = app;
			uuid = loadUuid(app);
			sender = new BehaviorSendThread(app);
			start(sender);
			ForegroundMonitor.requestSessionRenew();
			start(ForegroundMonitor.getInstance(app));
		}
		start(new Runnable() {
			@Override
			public void run() {
				new ConfigUpdateThread(app, app.getPackageName(), configHandle).run();
				new SendOfflineThread(app, configHandle.getValue("sendNet")).run();
			}
		});
	}

	/**
	 * Catches the app's uncaught errors: the error and APP_END are kept for the next start, then
	 * the error goes on to the handler that was there before.
	 */
	public static synchronized void onError(Context context) {
		if (errorsCaught) {
			return;
		}
		errorsCaught = true;
		final Context app = context.getApplicationContext();
		final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread t, Throwable e) {
				try {
					BehaviorRecord error = new BehaviorRecord(app, "APP_ERROR");
					error.setExtra("error`" + CodedException.stackTraceToString(e).replace('`', ' ').replace('|', ' '));
					BehaviorHandle.getInstance(app).addBehavior(error);
					(sender != null ? sender : new BehaviorSendThread(app)).onAppEnd(app);
				} catch (Throwable ignored) {
					LogUtil.logException(ignored);
				}
				if (previous != null) {
					previous.uncaughtException(t, e);
				}
			}
		});
	}

	public static void setUserId(String userId) {
		uid = userId;
	}

	public static void setUserIdType(String type) {
		uidType = type;
	}

	public static void clearUserId() {
		uid = null;
		uidType = null;
	}

	/** A page is shown: PAGE_START with its name and url (and the referring page, if given). */
	public static void onResume(Context context, String pageUrl, String referer, String pageName) {
		BehaviorRecord start = new BehaviorRecord(context, "PAGE_START");
		start.setPage(pageName);
		start.setUri(pageUrl);
		if (referer != null) {
			start.setExtra("ref`" + referer);
		}
		synchronized (openPages) {
			if (!openPages.containsKey(context)) {
				openPages.put(context, new LinkedList<BehaviorRecord>());
			}
			openPages.get(context).add(start);
		}
		BehaviorSendThread.enqueue(start);
	}

	public static void onResume(Context context) {
		onResume(context, null, null, context.getClass().getSimpleName());
	}

	/** The page is left: PAGE_END with the time it was shown ("dur`ms"). */
	public static void onPause(Context context) {
		BehaviorRecord start;
		synchronized (openPages) {
			LinkedList<BehaviorRecord> shown = openPages.get(context);
			start = shown == null ? null : shown.pollLast();
		}
		BehaviorRecord end = new BehaviorRecord(context, "PAGE_END");
		if (start != null) {
			end.setPage(start.getPage());
			end.setUri(start.getUri());
			end.setExtra("dur`" + (end.getTime() - start.getTime()));
		}
		BehaviorSendThread.enqueue(end);
	}

	/**
	 * A recommended item was clicked, shared or closed (eventTag "clk", "share", "unlike"): a
	 * behaviour named event with the item's id, uri and the tag; item is the page's JSON of it.
	 */
	public static void onRecommCliEvent(Context context, String eventTag, String event, String item) {
		try {
			JSONObject json = new JSONObject(item);
			itemid = json.optString("itemid", itemid);
			BehaviorRecord record = new BehaviorRecord(context, event);
			record.setUri(json.optString("uri"));
			record.setExtra("tag`" + eventTag);
			BehaviorSendThread.enqueue(record);
		} catch (JSONException e) {
			LogUtil.logError("onRecommCliEvent " + item, e);
		}
	}

	/** The install's id, made at the first start. */
	public static String getUuid() {
		return uuid;
	}

	public static String getUid() {
		return uid;
	}

	public static String getUidType() {
		return uidType;
	}

	/** The app's id: its package name. */
	public static String getAppId() {
		return appContext == null ? "" : appContext.getPackageName();
	}

	/** The client's locale and time zone, "zh_CN,Asia/Shanghai". */
	public static String getClientInfo(Context context) {
		return context.getResources().getConfiguration().locale + "," + TimeZone.getDefault().getID();
	}

	/** The SDK's server, from the application's meta-data MANA_SERVER; "" when not set. */
	public static String getServerUrl(Context context) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle meta = ai.metaData;
			String url = meta == null ? null : meta.getString(SERVER_META);
			return url == null ? "" : url.replaceAll("/+$", "");
		} catch (Throwable e) {
			LogUtil.logError("no " + SERVER_META, e);
			return "";
		}
	}

	/** The SDK's folder on the SD card, ending with a separator. */
	public static String getRootPath() {
		return Environment.getExternalStorageDirectory().getPath() + File.separator + "belratix" + File.separator;
	}

	/** Cached list data, ending with a separator. */
	public static String getDataPath() {
		return getRootPath() + "data" + File.separator;
	}

	/** Localised images, ending with a separator. */
	public static String getImgPath() {
		return getRootPath() + "img" + File.separator;
	}

	/** The folder names of the three page templates (lbm lists, rem recommend, sub subscribe). */
	public static String getLbmTemplateXml() {
		return "lbm";
	}

	public static String getRemTemplateXml() {
		return "rem";
	}

	public static String getSubTemplateXml() {
		return "sub";
	}

	/** The field names the online config lists. */
	public static void setFields(List<String> names) {
		fields = names == null ? new ArrayList<String>() : names;
		LogUtil.log("fields: " + fields);
	}

	private static String loadUuid(Context app) {
		SharedPreferences sp = app.getSharedPreferences(AndroidUtils.STATE_PREFS, Context.MODE_PRIVATE);
		String id = sp.getString("uuid", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			sp.edit().putString("uuid", id).commit();
		}
		return id;
	}

	private static void start(Runnable r) {
		Thread t = new Thread(r, "MAgent");
		t.setDaemon(true);
		t.start();
	}
}
