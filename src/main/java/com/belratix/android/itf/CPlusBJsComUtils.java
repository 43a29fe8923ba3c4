/*
 * Static helpers behind the page's JavaScript bridge. List requests pass their JSON to
 * ComAgent.CacheOnApp with a request name and a properties file name, and return the result as a
 * string, or an empty string on failure. Item clicks and page events are recorded through MAgent
 * and may open an activity or a share dialog. getIntegratedInfo bundles identifiers for the page.
 */
package com.belratix.android.itf;

import android.content.Context;
import android.content.Intent;

import com.belratix.android.ComAgent;
import com.belratix.android.MAgent;
import com.belratix.android.UAgent;
import com.belratix.android.tools.AndroidUtils;
import com.belratix.android.tools.TLog;
import com.tencent.smtt.sdk.WebView;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class CPlusBJsComUtils {

	/*** 调用接口_getCurrentList 标签对应的内容列表数据 ***/
	public static String getCurrentList(String json, Context context) {
		System.out.println("CPlusBJsComUtils _getCurrentList json =" + json);
		String re = "";
		try {
			// A leading byte order mark is removed because JSONObject would reject text that
			// starts with it.
			if (json != null && json.startsWith("\ufeff")) {
				System.out.println("_getCurrentList json ===="+json);
				json = json.substring(1);
			}
			JSONObject jsonobj = new JSONObject(json);
			// The adspot is the second underscore-separated part of tm, so "list_123" gives
			// 123.properties; a tm without an underscore throws, is caught below, and yields an
			// empty string.
			String tmp_adspot = jsonobj.getString("tm").split("_")[1];
			String fileName = tmp_adspot + ".properties";
			if (!isPlainFileName(fileName)) {
				return re;
			}
			String content = null;
			content = ComAgent.CacheOnApp(context, json, "_getCurrentList",
					fileName);
			if (content == null || content == "") {
			} else {
				// The cached content is parsed again, so only a JSON object is returned; any other
				// content throws and leaves the result empty.
				JSONObject json_obj = new JSONObject(content);
				re = json_obj.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return re;
	}

	/**
	 * Accepts only a bare file name: no forward slash, backslash or NUL, and File.getName must
	 * return the name unchanged.
	 */
	private static boolean isPlainFileName(String name) {
		return name.indexOf('/') < 0 && name.indexOf('\\') < 0
				&& name.indexOf('\0') < 0
				&& new File(name).getName().equals(name);
	}

	/*** 接口_getSubscribeList 订阅列表 ***/
	public static String getSubscribeList(String json, Context context) {
		System.out.println("CPlusBJsComUtils _getSubscribeList json =" + json);
		String re = "";
		try {
			String content = null;
			content = ComAgent.CacheOnApp(context, json, "_getSubscribeList",
					"subscribeList.properties");
			if (content == null || content == "") {
			} else {
				JSONObject json_obj = new JSONObject(content);
				re = json_obj.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return re;
	}

	/*** 接口_getTabList 标签tab列表 ***/
	public static String getTabList(String json, Context context) {
		System.out.println("CPlusBJsComUtils getTabList json =" + json);
		String re = "";
		try {
			// Unlike the other list calls, the tab list is returned as cached, without parsing it
			// again; null becomes an empty string.
			re = ComAgent.CacheOnApp(context, json, "_getTabList",
					"tabList.properties");
			if (re == null || re == "") {
				re = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return re;
	}

	/*** 记录点击行为，并跳转到 activityClass 显示所点击的内容 ***/
	public static String getItemInfo(String json, Context context, WebView webview,
			Class activityClass) {
		TLog.log("ttt getItemInfo json =" + json);
		// json：某一条内容的相关信息
		try {
			// Both itemid and uri are required, and a missing one throws before anything is posted
			// or recorded.
			JSONObject json_obj = new JSONObject(json);
			final String itemid = json_obj.getString("itemid");
			final String uri = json_obj.getString("uri");
			TLog.log("itemid=" + itemid + ",uri=" + uri);
			if (itemid != null && !"".equals(itemid)) {
				TLog.log("net=" + AndroidUtils.getNettype(context));
				// Recording and the activity start are posted to the WebView's thread. The start
				// goes through the application context, which needs FLAG_ACTIVITY_NEW_TASK, and it
				// carries the item's uri as an extra.
				webview.post(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent();
						// 记录用户行为——点击某一个标题进入详情
						MAgent.onRecommCliEvent(context, "clk", "Recomm_cli",
								json_obj.toString());
						// 跳转到新的activity显示
						intent.setClass(context.getApplicationContext(),
								activityClass);
						intent.putExtra("uri", uri);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.getApplicationContext().startActivity(intent);
					}
				});
			}
			// 将点击的itemid 传入ma 中
			MAgent.itemid = itemid;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// 返回值类型String
		JSONObject js = new JSONObject();
		// After a parse error or a normal run, the page receives the empty object "{}".
		return js.toString();
	}

	public static void sendEvent(String json, Context context) {
		// 处理页面上报的事件：关闭记为unlike，分享则弹出分享，并记录用户行为数据
		try {
			JSONObject json_obj = new JSONObject(json);
			String itemid = json_obj.getString("itemid");
			String eventTag = json_obj.getString("eventTag");
			// "close" is tested first, so a tag containing both words counts as unlike; other tags
			// are recorded unchanged.
			if (eventTag.contains("close")) {
				eventTag = "unlike";
				// 不需要在本地清除该item
			} else if (eventTag.contains("share")) {
				eventTag = "share";
				String shareWay = json_obj.getString("shareType");
				if ("shareByPop".equals(shareWay)) {
					// 弹出分享选择框
					UAgent.showShare(context, null, true, json_obj);
				} else {
					// 直接分享到指定的平台
					UAgent.showShare(context, shareWay, true, json_obj);
				}
			}
			// The rewritten tag is the event name, and the original JSON goes along unchanged. A
			// missing itemid or eventTag, or a missing shareType for shares, throws first, so
			// nothing is recorded.
			if (itemid != null && !"".equals(itemid)) {
				// 上传记录用户行为
				MAgent.onRecommCliEvent(context, eventTag, "Recomm_cli",
						json);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/*** 接口_getIntegratedInfo 调用此接口,返回uuid、appkey、locations、appid和adspot ***/
	public static String getIntegratedInfo(Context context, String adspot) {
		// A failing put stops the filling and leaves the fields added so far.
		JSONObject jsonobject = new JSONObject();
		try {
			jsonobject.put("uuid", MAgent.getUuid());
			jsonobject.put("appkey", MAgent.chghd.getValue("MANA_APPKEY"));
			jsonobject.put("locations", UAgent.getLocation());
			jsonobject.put("appid", MAgent.getAppId());
			jsonobject.put("adspot", adspot);
			jsonobject.put("mobType", 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println("_getIntegratedINfo re json=" + jsonobject.toString());
		return jsonobject.toString();
	}

}
