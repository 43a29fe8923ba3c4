/*
 * Records one tracked event. The constructor captures the context, the event tag, the creation
 * time in milliseconds and the user id from MAgent.getUuid(); fluent setters then fill in the uri,
 * the item id and the title. getEncodedExtra flattens the extra JSON into a delimited string, and
 * getRCVUrl builds a fresh URL for receiving behaviors that carries a timestamp.
 */
package com.belratix.android.pojo;

import android.content.Context;

import com.belratix.android.LAgent;
import com.belratix.android.MAgent;
import com.belratix.android.tools.TLog;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class BehaviorMk {
	private Context context;
	private String eventTag;
	private long organization;
	private long reserved;
	private String phoneDirect;
	private String userid = "";
	private long currTime = 0L;
	private String uri = "";
	private String itemid = "";
	private String title = "";

	public String getUri() {
		// Never returns null; surrounding whitespace is trimmed, so " /a " becomes "/a".
		return  uri == null ? "" : uri.trim();
	}

	public BehaviorMk setUri(String uri) {
		this.uri = uri;
		return this;
	}
	
	public String getItemid() {
		return  itemid == null ? "" : itemid;
	}
	
	public BehaviorMk setItemid(String itemid) {
		this.itemid = itemid;
		return this;
	}
	
	public String getTitle() {
		return title;
	}
	
	public BehaviorMk setTitle(String title) {
		this.title = title;
		return this;
	}
	
	protected JSONObject extra = new JSONObject();
	private String behKey;

	public String getPhoneDirect() {
		return this.phoneDirect;
	}

	public void setPhoneDirect(String phoneDirect) {
		this.phoneDirect = phoneDirect;
	}

	public String getUserid() {
		return this.userid;
	}

	public void setUserid(String userid) {
		// null is stored as "", so getUserid never returns null after this call.
		this.userid = userid == null ? "" : userid;
	}

	public BehaviorMk(Context ctx, String eventTag) {
		init(ctx,eventTag);
	}

	private void init(Context ctx, String eventTag) {
		this.context = ctx;
		this.currTime = System.currentTimeMillis();
		userid =  MAgent.getUuid();
		this.eventTag = eventTag;
		// computeKey returns its argument unchanged, so behKey equals eventTag.
		this.behKey = computeKey(eventTag);
	}

	public void setExtra(JSONObject je) {
		if (je==null) {
			// A null argument resets extra to an empty object, so getExtra and getEncodedExtra
			// never see null from this setter.
			extra = new JSONObject();
		} else {
			extra = je;
		}
	}

	public JSONObject getExtra() {
		return extra;
	}
	
	public long getOrganiztion() {
		return organization;
	}

	public String getBehkey() {
		if (behKey==null) {
			behKey = "";
		}
		return behKey;
	}

	public String getEventTag() {
		return eventTag;
	}

	public long getCurrTime() {
		return currTime;
	}

	public static String computeKey(String ev) {
		String str = ev;
		return str;
	}

	
	public String getRCVUrl() {
		// String.valueOf turns a null root into "null". The tm parameter changes on every call, so
		// two calls give different URLs.
		return new StringBuilder(String.valueOf(LAgent.getBehsRootUrlForMk())).append("/lbm/m?tm=").append(System.currentTimeMillis())
				.toString();
	}
	
	public String getCtxName() {
		return context != null ? context.getClass().getName() : "";
	}


	/**
	 * Emits key`value pairs joined by "|", replacing "`" and "|" inside keys and values with
	 * spaces. For example, {"a":"x|y","b":1} gives "a`x y|b`1", with pair order following the
	 * iteration order of the JSON keys.
	 */
	public String getEncodedExtra() throws JSONException {
		if (extra==null||extra.keys()==null) return "";
		TLog.log("extra:"+extra.toString()+"\n");
		StringBuilder sb = new StringBuilder();
		Iterator<String> it = extra.keys();
		while (it.hasNext()) {
			String key = it.next();
			String value = extra.get(key).toString();
			sb.append("|")
			.append(key.replace("`", " ").replace("|", " "))
			.append("`")
			.append(value.replace("`", " ").replace("|", " "));
		}
		String result = sb.toString();
		// Drops the leading "|" added before the first pair; an empty extra gives "".
		return result==null||result.length()<1 ? "" : sb.toString().substring(1);
	}

	
}
