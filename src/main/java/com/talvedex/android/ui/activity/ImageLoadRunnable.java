package com.talvedex.android.ui.activity;

import android.graphics.Bitmap;
import android.os.Message;

import com.talvedex.android.views.testpic.BitmapFileSaver;
import com.talvedex.android.views.testpic.ImagePickerState;

import java.io.IOException;

class ImageLoadRunnable implements Runnable {
	final KuaiBoPushWriteActivity.ImageGridAdapter adapter;

	ImageLoadRunnable(KuaiBoPushWriteActivity.ImageGridAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Loads each path from index to the end of paths. A what=1 refresh is sent per picture, plus
	 * one at the end, so an empty backlog still redraws once.
	 */
	@Override
	public void run() {
		// Load every selected path that has not been turned into a bitmap yet
		while (ImagePickerState.index != ImagePickerState.paths.size()) {
			try {
				String path = ImagePickerState.paths.get(ImagePickerState.index);
				System.out.println(path);
				Bitmap bm = ImagePickerState.loadBitmap(path);
				ImagePickerState.bitmaps.add(bm);
				// Saved under the bare file name: /x/pic_01.jpg gives pic_01. The name must
				// contain a dot.
				BitmapFileSaver.save(bm, ""
						+ path.substring(path.lastIndexOf("/") + 1,
						path.lastIndexOf(".")));
				// Advanced after the bitmap is added and saved; a path that fails is skipped below.
				ImagePickerState.index++;
				Message message = new Message();
				message.what = 1;
				adapter.handler.sendMessage(message);

			} catch (IOException e) {
				e.printStackTrace();
				ImagePickerState.index++;
			}
		}
		Message message = new Message();
		message.what = 1;
		adapter.handler.sendMessage(message);
	}

}
