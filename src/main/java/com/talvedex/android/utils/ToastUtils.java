/*
 * Shows short or long toasts from a string or a string resource. Every overload ends in toast,
 * which shows the toast at once on the main thread and otherwise posts it there.
 */
package com.talvedex.android.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 提示信息。Some callers toast from a background task, so the toast is always shown on the main
 * thread.
 */
public class ToastUtils {

	public static void show(Context context, String text) {
		toast(context, text, Toast.LENGTH_SHORT);
	}

	/**
	 * The resource is resolved on the caller's thread; only the toast itself moves to the main
	 * thread.
	 */
	public static void show(Context context, int resId) {
		toast(context, context.getString(resId), Toast.LENGTH_SHORT);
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
		toast(context, text, Toast.LENGTH_LONG);
	}

	private static void toast(final Context context, final String text, final int duration) {
		// A toast needs a looper thread. Posting to the main looper lets a background caller toast
		// without one, at the cost of showing it a little later.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(context, text, duration).show();
		} else {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(context, text, duration).show();
				}
			});
		}
	}
}
