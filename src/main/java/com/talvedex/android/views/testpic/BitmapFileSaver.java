package com.talvedex.android.views.testpic;

import android.graphics.Bitmap;

import com.talvedex.android.config.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把选中的图片压缩保存成JPEG，发表时上传这些文件。
 * A picture saved under name is at dirPath + name + ".JPEG"; prefix and savePath name the same
 * folder, and saveBitmap is save.
 */
public class BitmapFileSaver {

	public static final String dirPath = AppConstants.photoDir + "/upload/";
	public static final String prefix = dirPath;
	public static final String savePath = dirPath;

	public static void save(Bitmap bitmap, String name) throws IOException {
		File dir = new File(dirPath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		FileOutputStream out = new FileOutputStream(new File(dir, name + ".JPEG"));
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} finally {
			out.close();
		}
	}

	public static void saveBitmap(Bitmap bitmap, String name) throws IOException {
		save(bitmap, name);
	}
}
