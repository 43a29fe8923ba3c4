package com.talvedex.android.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息
 */
public class ToastUtils {

	public static void show(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void show(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	/** Same as show. */
	public static void showToast(Context context, String text) {
		show(context, text);
	}

	/** Same as show. */
	public static void showToast(Context context, int resId) {
		show(context, resId);
	}

	public static void showShortToast(Context context, String text) {
		show(context, text);
	}

	public static void showLongToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}
}
