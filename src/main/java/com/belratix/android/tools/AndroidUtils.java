package com.belratix.android.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.belratix.android.MAgent;

import java.util.Locale;
import java.util.Map;

/**
 * Device, network and app facts that go into each behaviour record, and the SDK's small saved
 * settings.
 */
public class AndroidUtils {
	/** Preferences holding the last online config (read back by ConfigHandle). */
	public static final String CONFIG_PREFS = "belratix_config";
	/** Preferences holding the SDK's own state (install id, time gone to the background). */
	public static final String STATE_PREFS = "belratix_state";

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/**
	 * "WIFI", the type name of another connected network (e.g. "MOBILE"), "CHECKING" while
	 * connecting, "null" without a network.
	 */
	public static String getNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null) {
			return "null";
		}
		if (!info.isConnected()) {
			return info.isConnectedOrConnecting() ? "CHECKING" : "null";
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return "WIFI";
		}
		return info.getType() == ConnectivityManager.TYPE_MOBILE || info.getTypeName() == null ? "MOBILE"
				: info.getTypeName().toUpperCase(Locale.US);
	}

	/** The network as a number: 1 Wi-Fi, 2 another connected network, 0 none (or connecting). */
	public static int getNettype(Context context) {
		String type = getNetworkType(context);
		return "WIFI".equals(type) ? 1 : "null".equals(type) || "CHECKING".equals(type) ? 0 : 2;
	}

	/** An item of a recommendation page was opened: a "clk" behaviour for the item last opened. */
	public static void onItemClick(Context context) {
		MAgent.onRecommCliEvent(context, "clk", "Recomm_cli", "{}");
	}

	/** "latitude,longitude" of the last known fix, "" without one or without the permission. */
	public static String getGpsInfo(Context context) {
		try {
			LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
				Location loc = lm.getLastKnownLocation(provider);
				if (loc != null) {
					return loc.getLatitude() + "," + loc.getLongitude();
				}
			}
		} catch (Throwable e) {
			LogUtil.log("no location: " + e);
		}
		return "";
	}

	/** The mobile network's operator (MCC+MNC), "" without one. */
	public static String getStation(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String op = tm == null ? null : tm.getNetworkOperator();
			return op == null ? "" : op;
		} catch (Throwable e) {
			LogUtil.log("no station: " + e);
			return "";
		}
	}

	/** Screen size in pixels, "width*height". */
	public static String getScreen(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels + "*" + dm.heightPixels;
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getDeviceName() {
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	/** "package/versionName/versionCode" of the app. */
	public static String getAppInfo(Context context) {
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return pi.packageName + "/" + pi.versionName + "/" + pi.versionCode;
		} catch (Throwable e) {
			return context.getPackageName();
		}
	}

	/** Keeps the online config, so that the next start has it before the server answers. */
	public static void saveConfigs(Context context, Map<String, String> configs) {
		SharedPreferences.Editor ed = context.getSharedPreferences(CONFIG_PREFS, Context.MODE_PRIVATE).edit();
		for (Map.Entry<String, String> e : configs.entrySet()) {
			ed.putString(e.getKey(), e.getValue());
		}
		ed.commit();
	}

	/** When the app last went to the background (ms), 0 if never. */
	public static long getBackgroundTime(Context context) {
		return context.getSharedPreferences(STATE_PREFS, Context.MODE_PRIVATE).getLong("bgtime", 0);
	}

	public static void saveBackgroundTime(Context context, long time) {
		context.getSharedPreferences(STATE_PREFS, Context.MODE_PRIVATE).edit().putLong("bgtime", time).commit();
	}
}
