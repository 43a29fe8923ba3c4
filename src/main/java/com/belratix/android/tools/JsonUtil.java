/*
 * Turns JSON array text into a list of strings, one per element, in array order; malformed text
 * surfaces as a JSONException.
 */
package com.belratix.android.tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonUtil {

	/** The values of a JSON array, as text. */
	public static List<String> parseArray(String json) throws JSONException {
		JSONArray arr = new JSONArray(json);
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < arr.length(); i++) {
			out.add(arr.getString(i));
		}
		return out;
	}
}
