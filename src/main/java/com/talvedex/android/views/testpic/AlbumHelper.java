/*
 * Scans every external image in MediaStore once and groups the images by folder, keeping the
 * result in a lazily created shared instance. init must supply a context before the first
 * getBucketList call. Later calls return the same list object until refresh is passed. Folders
 * come out in the order their newest image appears.
 */
package com.talvedex.android.views.testpic;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册扫描：从MediaStore读出所有图片，按所在文件夹分组。
 * The list is kept after the first scan; pass refresh=true to scan again.
 */
public class AlbumHelper {

	private static AlbumHelper instance;

	private Context context;
	private List<ImageBucket> buckets;

	public static AlbumHelper getInstance() {
		if (instance == null) {
			instance = new AlbumHelper();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context;
	}

	public List<ImageBucket> getBucketList(boolean refresh) {
		// Without refresh, the cached list itself is returned, not a copy.
		if (buckets != null && !refresh) {
			return buckets;
		}
		String[] columns = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
		Map<String, ImageBucket> byFolder = new LinkedHashMap<String, ImageBucket>();
		// Newest pictures first, so each folder's first picture is its latest.
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				columns, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		// A null cursor leaves byFolder empty, so an empty list is cached.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				ImageItem item = new ImageItem();
				item.imageId = cursor.getString(0);
				item.imagePath = cursor.getString(1);
				String folder = cursor.getString(2);
				// Grouping uses BUCKET_ID, so two folders with the same display name stay
				// separate; a folder's name comes from its first row.
				ImageBucket bucket = byFolder.get(folder);
				if (bucket == null) {
					bucket = new ImageBucket();
					bucket.bucketName = cursor.getString(3);
					byFolder.put(folder, bucket);
				}
				bucket.imageList.add(item);
			}
			cursor.close();
		}
		// The LinkedHashMap kept insertion order, so the folder of the newest image comes first.
		buckets = new ArrayList<ImageBucket>(byFolder.values());
		return buckets;
	}
}
