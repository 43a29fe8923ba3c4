package com.talvedex.android.views.testpic;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.IOException;

/**
 * Loads a small copy of a picture file into an ImageView off the UI thread. The view's tag holds
 * the path it wants, so a recycled cell ignores a result meant for its earlier picture.
 */
class ThumbnailTask extends AsyncTask<Void, Void, Bitmap> {

	private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getRowBytes() * value.getHeight();
		}
	};

	private final ImageView view;
	private final String path;

	private ThumbnailTask(ImageView view, String path) {
		this.view = view;
		this.path = path;
	}

	static void load(ImageView view, String path) {
		view.setTag(path);
		Bitmap cached = path == null ? null : CACHE.get(path);
		view.setImageBitmap(cached);
		if (cached == null && path != null) {
			new ThumbnailTask(view, path).execute();
		}
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		try {
			return ImagePickerState.decode(path, 200);
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap == null) {
			return;
		}
		CACHE.put(path, bitmap);
		if (path.equals(view.getTag())) {
			view.setImageBitmap(bitmap);
		}
	}
}
