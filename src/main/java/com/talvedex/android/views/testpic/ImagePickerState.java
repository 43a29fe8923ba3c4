package com.talvedex.android.views.testpic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 选图的共享状态：写文章、写快播、写作品三个页面和选图页面共用。
 * paths holds the chosen files (the writers allow nine); imagePaths and selectedPaths are the same
 * list. bitmaps holds the pictures loaded so far, and index counts the paths already loaded.
 */
public class ImagePickerState {

	public static final List<String> paths = new ArrayList<String>();
	public static final List<String> imagePaths = paths;
	public static final List<String> selectedPaths = paths;

	public static List<Bitmap> bitmaps = new ArrayList<Bitmap>();

	public static int index = 0;

	/** Set when finishing the picker should open the writing screen. */
	public static boolean launchPending = false;

	/** Loads a picture file scaled down to at most 1000 pixels a side, for showing and upload. */
	public static Bitmap loadBitmap(String path) throws IOException {
		return decode(path, 1000);
	}

	public static Bitmap decodeBitmap(String path) throws IOException {
		return loadBitmap(path);
	}

	/** Decodes a picture file, halving its size until both sides fit in maxSide. */
	static Bitmap decode(String path, int maxSide) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		InputStream in = new FileInputStream(path);
		try {
			BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
		int sample = 1;
		while (options.outWidth / sample > maxSide || options.outHeight / sample > maxSide) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		in = new FileInputStream(path);
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
	}
}
