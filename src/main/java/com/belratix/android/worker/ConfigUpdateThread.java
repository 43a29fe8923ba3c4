/*
 * Fetches the SDK's remote configuration once. It posts the app key as JSON to the server URL plus
 * "/cfg/sdk" and writes every key of the JSON reply into ConfigHandle. The collected pairs are
 * then persisted through AndroidUtils.saveConfigs. If nothing reaches the saved map, because of an
 * empty URL, an empty reply, no keys or any exception, the finally block switches ConfigHandle to
 * "private" config mode.
 */
package com.belratix.android.worker;

import android.content.Context;
import android.os.Looper;

import com.belratix.android.MAgent;
import com.belratix.android.handle.CommuHandle;
import com.belratix.android.handle.ConfigHandle;
import com.belratix.android.tools.AndroidUtils;
import com.belratix.android.tools.JsonUtil;
import com.belratix.android.tools.LogUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigUpdateThread implements Runnable {

	private Context context;
	private String appKey;
	private ConfigHandle configHandle;

	public ConfigUpdateThread(Context context, String appKey,
			ConfigHandle configHandle) {
		try {
			this.context = context;
			this.appKey = appKey;
			this.configHandle = configHandle;
		} catch (Throwable e) {
			LogUtil.log(e.toString());
		}
	}

	@Override
	public void run() {
		boolean updated = false;
		try {
			// Looper.prepare throws if the thread already has a Looper, so this must run on a
			// fresh thread; otherwise it falls through to the private-mode fallback.
			Looper.prepare();
			String url = buildRequestUrl();
			String responseJSON = null;
			JSONObject json = new JSONObject();
			json.put("appkey", appKey);
			// 如果发送URL为空，则直接发送失败
			if (url != null && !"".equals(url)) {
				responseJSON = CommuHandle.post(url, json);
			}
			if (responseJSON != null && !"".equals(responseJSON)) {
				JSONObject responseJson = new JSONObject(responseJSON);

				@SuppressWarnings("unchecked")
				Iterator<String> iter = responseJson.keys();	
				Map<String, String> configs = new ConcurrentHashMap<String, String>();
				while (iter.hasNext()) {
					// Every value is trimmed text of the JSON value and is stored in ConfigHandle
					// before being filtered into configs.
					String key = iter.next().toString(); Object obj = responseJson.get(key);
					if (obj == null) {continue;}
					String value = obj.toString().trim(); LogUtil.log("key: "+key+"  value: "+value);
					configHandle.setValue(key, value);

					if(key.equalsIgnoreCase("")){
						JSONArray jnArr = (JSONArray)obj;
						String jnFields = jnArr.toString();
						MAgent.setFields(JsonUtil.parseArray(jnFields));
					}else{
						configs.put(key, value);
					}
				}
				// updated becomes true only when at least one key reached configs; it is the sole
				// condition the finally block checks.
				if (configs.size() > 0) {
					updated = true;
					AndroidUtils.saveConfigs(context, configs);
					Object sendNet = configs.get("sendNet");
					
					Object cacheLimit = configs.get("maxcachemb");
					if("0".equals(cacheLimit)){configs.remove("maxcachemb");}
					
					LogUtil.log("load online config success. sendmode is:"+ (sendNet==null?"":sendNet.toString()));
				}
			}

			// The finally block still runs after this return and after the one in the catch.
			return;
		} catch (Throwable e) {
			LogUtil.logError("CfgUpdateThread异常", e);
			return;
		}finally{
			if(!updated){
				configHandle.setConfigMode("private");
				LogUtil.log("load online config not normally");
			}
			
		}
	}

	/**
	 * 获得需要请求的URL
	 */
	protected String buildRequestUrl() {
		// Appends "/cfg/sdk" to whatever MAgent.getServerUrl returns; a null server URL is
		// appended as the text "null".
		StringBuilder sb = null;
		try {
			sb = new StringBuilder();
			sb.append(MAgent.getServerUrl(context));
			sb.append("/cfg/sdk");
		} catch (Throwable e) {
			LogUtil.logError("_getRequestString异常", e);
		}
		return sb.toString();
	}


}
