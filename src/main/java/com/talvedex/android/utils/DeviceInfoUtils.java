package com.talvedex.android.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;

/**
 * 终端信息（统计上报用）
 */
public class DeviceInfoUtils {
	private static final String OS = "Android";

	public static String getTerminalOs() {
		return OS;
	}

	/** Same as getTerminalOs. */
	public static String getOs() {
		return OS;
	}

	public static String getOsVersion() {
		return CommonUtils.getReleaseVersion();
	}

	public static String getTerminalBrand() {
		return Build.BRAND;
	}

	/** Same as getTerminalBrand. */
	public static String getBrand() {
		return Build.BRAND;
	}

	public static String getTerminalModel() {
		return CommonUtils.getModel();
	}

	/** Same as getTerminalModel. */
	public static String getModel() {
		return CommonUtils.getModel();
	}

	/** The Wi-Fi MAC address, or null when there is no Wi-Fi service. */
	public static String getTerminalMac(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		return wifi == null ? null : wifi.getConnectionInfo().getMacAddress();
	}

	/** The version name of the installed app, or "" when the package is not found. */
	public static String getDeviceVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}
}
