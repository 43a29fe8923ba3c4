package com.talvedex.android.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * org.json helpers that do not throw: text that is not JSON gives an empty object or array, and
 * a missing key (or a null object) gives "" or 0.
 */
public class JsonUtils {

	public static JSONObject parseObject(String json) {
		try {
			return new JSONObject(json);
		} catch (JSONException e) {
			e.printStackTrace();
			return new JSONObject();
		}
	}

	/** Same as parseObject. */
	public static JSONObject toJsonObject(String json) {
		return parseObject(json);
	}

	public static JSONArray parseArray(String json) {
		try {
			return new JSONArray(json);
		} catch (JSONException e) {
			e.printStackTrace();
			return new JSONArray();
		}
	}

	public static String getString(JSONObject object, String key) {
		return object == null ? "" : object.optString(key, "");
	}

	public static int getInt(JSONObject object, String key) {
		return object == null ? 0 : object.optInt(key);
	}

	/** Returns null when the key holds no object. */
	public static JSONObject getJSONObject(JSONObject object, String key) {
		return object == null ? null : object.optJSONObject(key);
	}

	/** Returns null when the index holds no object. */
	public static JSONObject getObjectAt(JSONArray array, int index) {
		return array == null ? null : array.optJSONObject(index);
	}
	/** The older screens' name for parseObject. */
	public static JSONObject parse(String json) {
		return parseObject(json);
	}

	public static String getStringValue(JSONObject object, String key) {
		return getString(object, key);
	}

	public static int getIntValue(JSONObject object, String key) {
		return getInt(object, key);
	}

	/** Article ids; their callers keep them in an int (HomeImage.imageId). */
	public static int getLong(JSONObject object, String key) {
		return getInt(object, key);
	}

	public static int getLongValue(JSONObject object, String key) {
		return getInt(object, key);
	}

	public static long getDate(JSONObject object, String key) {
		return object == null ? 0 : object.optLong(key);
	}
	/** Returns null when the key holds no array. */
	public static JSONArray getArray(JSONObject object, String key) {
		return object == null ? null : object.optJSONArray(key);
	}

	public static JSONObject getObject(JSONArray array, int index) {
		return getObjectAt(array, index);
	}
}
