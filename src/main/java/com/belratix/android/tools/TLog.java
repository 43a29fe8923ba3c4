package com.belratix.android.tools;

import android.util.Log;

/**
 * Log of the template, file and marketing side of the SDK (tag "LAgent").
 */
public class TLog {
	private static final String TAG = "LAgent";

	public static void log(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void log(String msg, Throwable e) {
		Log.e(TAG, String.valueOf(msg), e);
	}
}
