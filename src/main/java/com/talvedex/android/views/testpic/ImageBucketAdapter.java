/*
 * An adapter that shows each bucket as a cell built in code: a square cover image above a one-line
 * label. It holds the caller's list object rather than a copy. Covers load through ThumbnailTask,
 * so scrolling doesn't decode files on the UI thread.
 */
package com.talvedex.android.views.testpic;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 相册列表：每格显示相册里最新的一张图片，下面是相册名和图片数。
 */
public class ImageBucketAdapter extends BaseAdapter {

	private final Context context;
	private final List<ImageBucket> buckets;

	public ImageBucketAdapter(Context context, List<ImageBucket> buckets) {
		this.context = context;
		this.buckets = buckets;
	}

	@Override
	public int getCount() {
		return buckets.size();
	}

	@Override
	public Object getItem(int position) {
		return buckets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout cell = (LinearLayout) convertView;
		// A recycled cell is reused as it is; binding below relies on child 0 being the ImageView
		// and child 1 the TextView. The cover is 100 dp, which is 200 px at density 2.
		if (cell == null) {
			int size = (int) (100 * context.getResources().getDisplayMetrics().density);
			cell = new LinearLayout(context);
			cell.setOrientation(LinearLayout.VERTICAL);
			cell.setGravity(Gravity.CENTER_HORIZONTAL);
			ImageView cover = new ImageView(context);
			cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
			cover.setBackgroundColor(Color.LTGRAY);
			cell.addView(cover, new LinearLayout.LayoutParams(size, size));
			TextView name = new TextView(context);
			name.setSingleLine(true);
			cell.addView(name);
		}
		ImageBucket bucket = buckets.get(position);
		// The first image is the newest one, given the scan order. An empty bucket passes null,
		// which clears the cover and starts no task.
		ThumbnailTask.load((ImageView) cell.getChildAt(0),
				bucket.imageList.isEmpty() ? null : bucket.imageList.get(0).imagePath);
		((TextView) cell.getChildAt(1)).setText(bucket.bucketName + "(" + bucket.imageList.size() + ")");
		return cell;
	}
}
