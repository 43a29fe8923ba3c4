package com.belratix.android.handle;

import android.content.Context;

import com.belratix.android.tools.LogUtil;

import java.util.UUID;

/**
 * The current session id, kept in the config handle under "sess". ForegroundMonitor starts a new
 * one when the app comes back after a long time in the background.
 */
public class SessionHandle {
	private static final String KEY = "sess";

	/** The current session id; the first call makes one. */
	public static synchronized String getSession(Context context, ConfigHandle configHandle) {
		String sess = configHandle.getValue(KEY);
		if (sess == null) {
			newSession(context);
			sess = configHandle.getValue(KEY);
		}
		return sess;
	}

	public static synchronized void newSession(Context context) {
		String sess = UUID.randomUUID().toString().replace("-", "");
		ConfigHandle.getInstance(context).setValue(KEY, sess);
		LogUtil.log("new session " + sess);
	}
}
