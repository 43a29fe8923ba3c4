/*
 * Debug logging; the one-argument form logs under the shared tag.
 */
package com.talvedex.android.utils;

import android.util.Log;

import com.talvedex.android.config.AppConstants;

/**
 * 调试日志，AppConstants.debugFlag 关闭时不输出
 */
public class LogUtils {
	private static final String TAG = "talvedex";

	public static void log(String msg) {
		log(TAG, msg);
	}

	public static void log(String tag, String msg) {
		if (AppConstants.debugFlag) {
			// String.valueOf turns a null message into the text null, since Log.d rejects a null
			// message.
			Log.d(tag, String.valueOf(msg));
		}
	}
}
