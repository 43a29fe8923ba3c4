package com.talvedex.android.ui.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.talvedex.android.config.AppConstants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers of the older personal centre (ZhongXinActivity).
 */
public class BitmapUtils {

	/**
	 * Scales the bitmap down to fit maxWidth x maxHeight (keeping its proportions; a smaller one
	 * keeps its size) and passes it through JPEG at the given quality (0-100).
	 */
	public static Bitmap compressBitmap(Bitmap bitmap, int maxWidth, int maxHeight, int quality) {
		float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
				Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		scaled.compress(Bitmap.CompressFormat.JPEG, Math.max(0, Math.min(100, quality)), out);
		byte[] data = out.toByteArray();
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	/** Writes the bytes (a chat image) to a file of this name under the photo folder; returns its path. */
	public static String save(byte[] data, String name) throws IOException {
		File dir = new File(AppConstants.photoDir);
		dir.mkdirs();
		File file = new File(dir, name + ".jpg");
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(data);
		} finally {
			out.close();
		}
		return file.getAbsolutePath();
	}
}
