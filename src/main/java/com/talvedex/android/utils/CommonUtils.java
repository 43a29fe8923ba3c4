/*
 * Static helpers for dp/px conversion, storage and network state, phone number checks, gzip string
 * packing, and device and app identity. Methods that take no Context use appContext, which is read
 * from the application once, when the class loads.
 */
package com.talvedex.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.talvedex.android.app.DemoApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * 公共工具类
 */
public class CommonUtils {
	/**
	 * The application, taken when this class is first used, after the application has started.
	 */
	static private Context appContext = DemoApplication.getContext();
	/**
	 * 根据手机分辨率从DP转成PX
	 * 
	 * @param context
	 * @param dpValue
	 * @return
	 */
	public static int dpToPx(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 then truncating rounds positive values to the nearest pixel: 3dp at density
		// 1.5 gives 4.5 + 0.5 = 5.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从PX(像素)的单位转成为DP
	 * 
	 * @param context
	 * @param pxValue
	 * @return
	 */
	public static int pxToDp(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// 100px at density 3 gives 33.33 + 0.5 = 33.83, which truncates to 33.
		return (int) (pxValue / scale + 0.5f);
	}

	public static boolean isSdcardMounted() {
		// Only the MEDIA_MOUNTED state counts; a read-only mount returns false.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/*
	 * 得到屏幕宽度
	 */
	public static final int getScreenWidth(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	public static boolean isValidPhoneNumber(String number) {
		if (TextUtils.isEmpty(number)) {
			return false;
		}
		// Matches exactly 11 digits: a 1, then 3, 4, 5 or 8, then nine digits. So 13812345678
		// passes and 17812345678 fails.
		String regex = "^1(3|4|5|8)\\d{9}$";
		return number.matches(regex);
	}

	public static String compress(String str) throws IOException {
		// A null or empty string is returned unchanged, without any gzip header.
		if (str == null || str.length() == 0) {
			return str;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(out);
		// The text is encoded with the platform default charset, and decompress decodes with the
		// same default, so a round trip matches only when both run with the same default.
		gzip.write(str.getBytes());
		gzip.close();
		// ISO-8859-1 maps each byte to exactly one char, so decompress can turn this string back
		// into the identical gzip bytes.
		return out.toString("ISO-8859-1");
	}

	public static String decompress(String str) throws IOException {
		if (str == null || str.length() == 0) {
			return str;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ByteArrayInputStream in = new ByteArrayInputStream(str.getBytes("ISO-8859-1"));
		GZIPInputStream gunzip = new GZIPInputStream(in);
		byte[] buffer = new byte[256];
		int n;
		// read returns -1 at the end of the gzip data; until then, the data is copied in 256-byte
		// chunks.
		while ((n = gunzip.read(buffer)) >= 0) {
			out.write(buffer, 0, n);
		}
		//toString()使用平台默认编码，也可以显式的指定如toString("GBK")
		return out.toString();
	}

	public static String getImsi() {
		return ((TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
	}

	public static String getImei() {
		return ((TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
	}
	
	public static String getModel() {
		return Build.MODEL;
	}
	
	public static int getSdkVersion() {
		return android.os.Build.VERSION.SDK_INT;
	}
	
	public static String getReleaseVersion() {
		return android.os.Build.VERSION.RELEASE;
	}
	
	public static int getVersionCode() {
		// 2 is returned only when the package lookup throws.
		int versionCode = 2;
		try {
			versionCode = appContext
					.getPackageManager()
					.getPackageInfo(appContext.getPackageName(),
							0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
	
	public static String getVersionName() {
		// "1.1.0" is returned only when the package lookup throws.
		String versionName = "1.1.0";
		try {
			versionName = appContext.getPackageManager()
					.getPackageInfo(appContext.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
	//得到MAC地址
	public static String getMacAddress2() {
		// Among these identity helpers, only this one returns null when appContext is missing.
		if (appContext == null) {
			return null;
		}
		WifiManager wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		return wifiInfo.getMacAddress();
	}
	
	/**
	 * @return 当前联网是否为wifi
	 */
	public static boolean isWifi(Context context) {
		ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing manager or no active network both give false.
		NetworkInfo netInfo = conManager == null ? null : conManager.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnected() && netInfo.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/**
	 * @return 是否联网
	 */
	public static boolean isNetworkAvailable(Context context) {
		try {
			ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (conManager != null) {
				NetworkInfo netInfo = conManager.getActiveNetworkInfo();
				if (netInfo != null && netInfo.isConnected()) {
					// Both isConnected and the CONNECTED state must hold; any exception is logged
					// and gives false.
					return netInfo.getState() == NetworkInfo.State.CONNECTED;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * 根据接口返回的图片的相对路径获取图片的绝对路径
	 */
	public static String resolveUrl(String url,String host) {
		// A relative url is joined to host with nothing added between them: "img/a.png" with host
		// "base/" gives "base/img/a.png". A null url, "" or the text "null" gives "".
		if (url != null && !"".equals(url) && !"null".equals(url)) {
			if (!url.startsWith("http://") && !url.startsWith("https://")) {
				url = host + url;
			}
		} else {
			url = "";
		}
		return url;
	}

	/** Whether the text holds anything. */
	public static boolean isNotEmpty(String text) {
		return text != null && text.length() > 0;
	}

	/** Whether the list holds anything. */
	public static boolean isNotEmpty(java.util.Collection<?> list) {
		return list != null && !list.isEmpty();
	}

	/** Same as dpToPx. */
	public static int dip2px(Context context, float dpValue) {
		return dpToPx(context, dpValue);
	}
}
