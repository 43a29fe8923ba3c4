package com.belratix.android;

import android.content.Context;

import com.belratix.android.handle.ConfigHandle;
import com.belratix.android.tools.AndroidUtils;

import org.json.JSONObject;

/**
 * The recommend ("rem") and subscribe ("sub") side of the SDK: its settings and templates, kept
 * beside the lbm template and fetched from the same server.
 */
public class UAgent {
	/** The SDK's settings, set by MAgent.init. */
	public static ConfigHandle configHandle;
	/** The item id a page last asked for. */
	public static String errorMessage;

	public static String getUuid() {
		return MAgent.getUuid();
	}

	/** "latitude,longitude" of the last known fix, "" without one. */
	public static String getLocation() {
		return MAgent.appContext == null ? "" : AndroidUtils.getGpsInfo(MAgent.appContext);
	}

	public static String getRemPath() {
		return LAgent.getTplPath_lbm();
	}

	public static String getSubPath() {
		return LAgent.getTplPath_lbm();
	}

	public static String getRemVersionUrl() {
		return LAgent.getTplUrl(MAgent.getRemTemplateXml() + ".version");
	}

	public static String getRemZipUrl() {
		return LAgent.getTplUrl(MAgent.getRemTemplateXml() + ".zip");
	}

	public static String getSubVersionUrl() {
		return LAgent.getTplUrl(MAgent.getSubTemplateXml() + ".version");
	}

	public static String getSubZipUrl() {
		return LAgent.getTplUrl(MAgent.getSubTemplateXml() + ".zip");
	}

	public static void showShare(Context context, String platform, boolean silent, JSONObject item) {
		LAgent.showShare(context, platform, silent, item);
	}
}
