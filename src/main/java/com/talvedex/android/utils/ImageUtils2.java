package com.talvedex.android.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * universal-image-loader 的显示配置，以及由相对路径得到图片的完整地址
 */
public class ImageUtils2 {
	private static DisplayImageOptions options;

	/**
	 * Images are cached in memory and on disk; the same options object is shared.
	 */
	public static synchronized DisplayImageOptions getDisplayOptions() {
		if (options == null) {
			options = new DisplayImageOptions.Builder()
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.considerExifParams(true)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.build();
		}
		return options;
	}

	/** Same as getDisplayOptions. */
	public static DisplayImageOptions getOptions() {
		return getDisplayOptions();
	}

	/** Same as getDisplayOptions. */
	public static DisplayImageOptions defaultOptions() {
		return getDisplayOptions();
	}

	/** Same as getDisplayOptions. */
	public static DisplayImageOptions getDefaultOptions() {
		return getDisplayOptions();
	}

	/**
	 * A relative path is put after host; an absolute http:// URL stays; null, "" and "null" give "".
	 */
	public static String getFullUrl(String path, String host) {
		return CommonUtils.resolveUrl(path, host);
	}

	/** Same as getFullUrl. */
	public static String getImageUrl(String path, String host) {
		return getFullUrl(path, host);
	}

	/** Same as getFullUrl. */
	public static String buildImageUrl(String path, String host) {
		return getFullUrl(path, host);
	}

	/** Same as getFullUrl. */
	public static String buildUrl(String path, String host) {
		return getFullUrl(path, host);
	}

	/** Same as getFullUrl. */
	public static String resolveImageUrl(String path, String host) {
		return getFullUrl(path, host);
	}
}
