/*
 * Wraps android.util.Log so that each call writes only while enabled is true, returning Log's
 * result or 0 otherwise.
 */
package com.talvedex.android.utils;

import android.util.Log;

import com.talvedex.android.config.AppConstants;

public class LogUtils2 {
	/**
	 * Starts from AppConstants.debugFlag when the class loads and, being public and not final, can
	 * be changed at runtime.
	 */
	public static boolean enabled = AppConstants.debugFlag;

	public static int logDebug(String tag, String msg) {
		return enabled ? Log.d(tag, msg) : 0;
	}

	public static int logInfo(String tag, String msg) {
		return enabled ? Log.i(tag, msg) : 0;
	}

	public static int logError(String tag, String msg) {
		return enabled ? Log.e(tag, msg) : 0;
	}

	public static int logVerbose(String tag, String msg) {
		return enabled ? Log.v(tag, msg) : 0;
	}

	public static int logWarn(String tag, String msg) {
		return enabled ? Log.w(tag, msg) : 0;
	}
}
