package com.belratix.android.tools;

import android.util.Log;

/**
 * Log of the analytics side of the SDK (tag "MAgent").
 */
public class LogUtil {
	private static final String TAG = "MAgent";

	public static void log(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void logError(String msg, Throwable e) {
		Log.e(TAG, String.valueOf(msg), e);
	}

	/** RecommendHttpClient's name for logError. */
	public static void error(String msg, Throwable e) {
		logError(msg, e);
	}

	public static void logException(Throwable e) {
		Log.e(TAG, String.valueOf(e), e);
	}
}
