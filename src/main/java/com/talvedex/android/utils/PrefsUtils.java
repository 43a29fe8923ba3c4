package com.talvedex.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的 SharedPreferences 封装（登录信息、标签、开关等）
 */
public class PrefsUtils {
	/** The app's preferences file; the old settings screen clears this same file on logout. */
	private static final String FILE_NAME = "share_talvedex";

	private final SharedPreferences prefs;

	private PrefsUtils(Context context) {
		prefs = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Bound to the application context; the system keeps one preferences object per file.
	 */
	public static PrefsUtils getInstance(Context context) {
		return new PrefsUtils(context.getApplicationContext());
	}

	/** Returns "" for a key never saved. */
	public String getString(String key) {
		return prefs.getString(key, "");
	}

	/** Same as getString. */
	public String getValue(String key) {
		return getString(key);
	}

	/** Saves each entry as a string. */
	public void save(java.util.Map<String, String> values) {
		SharedPreferences.Editor editor = prefs.edit();
		for (java.util.Map.Entry<String, String> e : values.entrySet()) {
			editor.putString(e.getKey(), e.getValue());
		}
		editor.apply();
	}

	public void putString(String key, String value) {
		prefs.edit().putString(key, value).apply();
	}

	/** Same as putString. */
	public void put(String key, String value) {
		putString(key, value);
	}

	/** Returns 0 for a key never saved. */
	public int getInt(String key) {
		return prefs.getInt(key, 0);
	}

	public void putInt(String key, int value) {
		prefs.edit().putInt(key, value).apply();
	}

	/** Returns 0 for a key never saved. */
	public long getLong(String key) {
		return prefs.getLong(key, 0);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).apply();
	}
}
