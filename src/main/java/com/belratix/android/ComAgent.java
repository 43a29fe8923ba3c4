package com.belratix.android;

import android.content.Context;

import com.belratix.android.handle.CommuHandle;
import com.belratix.android.tools.FileUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The list data the SDK's pages ask for, from &lt;server&gt;/rec/&lt;api&gt; (api without its "_"),
 * kept on the SD card for when the server can't be had.
 */
public class ComAgent {

	/**
	 * The answer to the page's request (JSON text) for apiName ("_getCurrentList",
	 * "_getSubscribeList", "_getTabList"). A current list with "tm" "0_&lt;adspot&gt;" is fetched and
	 * cached under "&lt;now&gt;_&lt;adspot&gt;"; an earlier time, or no server, reads the cache
	 * (FileUtils.readCache). The other lists are kept whole in cacheFile under "key".
	 */
	public static String CacheOnApp(Context context, String reqJson, String apiName, String cacheFile) {
		try {
			JSONObject req = new JSONObject(reqJson);
			String tm = req.optString("tm");
			boolean list = "_getCurrentList".equals(apiName);
			if (list && !tm.startsWith("0_")) {
				return FileUtils.readCache(cacheFile, tm, context);
			}
			String fresh = CommuHandle.post(MAgent.getServerUrl(context) + "/rec/" + apiName.substring(1), req);
			if (fresh == null) {
				return list ? FileUtils.readCache(cacheFile, tm, context) : FileUtils.readProperties(cacheFile, "key", context);
			}
			if (list) {
				FileUtils.saveCache(cacheFile, System.currentTimeMillis() + tm.substring(1), fresh, context);
			} else {
				FileUtils.saveProperties(cacheFile, "key", fresh, context);
			}
			return fresh;
		} catch (JSONException e) {
			return "";
		}
	}
}
