package com.talvedex.android.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间戳（毫秒）格式化
 */
public class DateUtils {

	/** e.g. 2015-06-01 */
	public static String formatDate(long millis) {
		return format(millis, "yyyy-MM-dd");
	}

	/** e.g. 2015-06-01 08:30 */
	public static String formatTime(long millis) {
		return format(millis, "yyyy-MM-dd HH:mm");
	}

	/** Publish date of an article, as formatDate. */
	public static String formatPublishTime(long millis) {
		return formatDate(millis);
	}

	/** Time of a comment, as formatTime. */
	public static String formatCommentTime(long millis) {
		return formatTime(millis);
	}

	/** Same as formatTime. */
	public static String formatDateTime(long millis) {
		return formatTime(millis);
	}

	/** Same as formatTime. */
	public static String format(long millis) {
		return formatTime(millis);
	}

	private static String format(long millis, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
	}
}
