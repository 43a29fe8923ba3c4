package com.belratix.android.handle;

import android.content.Context;

import com.belratix.android.tools.AndroidUtils;
import com.belratix.android.tools.LogUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's settings: the online config (sendPolicy, sendNet, sendInterval, maxcachemb,
 * sessioninbgtimeouts, MANA_APPKEY, ...) as ConfigUpdateThread sets it, starting from the config
 * saved at an earlier start. One per process.
 */
public class ConfigHandle {
	private static ConfigHandle instance;
	private final Map<String, String> values = new ConcurrentHashMap<String, String>();
	private String configMode = "online";

	private ConfigHandle(Context context) {
		for (Map.Entry<String, ?> e : context.getSharedPreferences(AndroidUtils.CONFIG_PREFS, Context.MODE_PRIVATE)
				.getAll().entrySet()) {
			values.put(e.getKey(), String.valueOf(e.getValue()));
		}
	}

	public static synchronized ConfigHandle getInstance(Context context) {
		if (instance == null) {
			instance = new ConfigHandle(context.getApplicationContext());
		}
		return instance;
	}

	/** The value, or null when neither the server nor an earlier start gave one. */
	public String getValue(String key) {
		return values.get(key);
	}

	public void setValue(String key, String value) {
		if (value == null) {
			values.remove(key);
		} else {
			values.put(key, value);
		}
	}

	/** "private" when the online config could not be had: the values at hand stay in force. */
	public void setConfigMode(String mode) {
		configMode = mode;
		LogUtil.log("config mode: " + configMode);
	}
}
