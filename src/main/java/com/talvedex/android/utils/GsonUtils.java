package com.talvedex.android.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Gson 解析
 */
public class GsonUtils {
	private static final Gson gson = new Gson();

	public static <T> T fromJson(String json, Class<T> type) {
		return gson.fromJson(json, type);
	}

	/**
	 * The token names the list type, e.g. new TypeToken<ArrayList<ColumnBean>>(){}.
	 */
	public static <T> T fromJsonList(String json, TypeToken<T> typeToken) {
		return gson.fromJson(json, typeToken.getType());
	}
}
