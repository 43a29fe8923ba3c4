/*
 * A grid adapter over one folder's images. Each cell is a FrameLayout holding the thumbnail and a
 * blue check dot in its top-right corner. A click toggles the image in selectedMap, which is keyed
 * by MediaStore id. The nine-image limit counts paths already in ImagePickerState as well as this
 * grid's selection. A refused add only sends message 0 to the handler. An accepted change redraws
 * the grid and reports the new selection size to the count listener.
 */
package com.talvedex.android.views.testpic;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册内图片网格：点一张选中或取消，选中的右上角打勾。
 * Together with the paths already in ImagePickerState at most nine can be chosen; past that the
 * handler gets message 0. Each change reports the number chosen to the count listener.
 */
public class ImageGridAdapter extends BaseAdapter {

	/**
	 * Receives this adapter's selection size after each accepted toggle; paths chosen earlier are
	 * not included.
	 */
	public interface ImageCountListener {
		void onListen(int count);
	}

	/** Chosen pictures: MediaStore id to file path, in the order chosen. */
	public Map<String, String> selectedMap = new LinkedHashMap<String, String>();

	private final Context context;
	private final List<ImageItem> items;
	private final Handler handler;
	private ImageCountListener countListener;

	public ImageGridAdapter(Context context, List<ImageItem> items, Handler handler) {
		this.context = context;
		this.items = items;
		this.handler = handler;
	}

	public void setCountListener(ImageCountListener listener) {
		countListener = listener;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FrameLayout cell = (FrameLayout) convertView;
		if (cell == null) {
			float density = context.getResources().getDisplayMetrics().density;
			cell = new FrameLayout(context);
			ImageView image = new ImageView(context);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setBackgroundColor(Color.LTGRAY);
			cell.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					(int) (100 * density)));
			TextView check = new TextView(context);
			check.setText("✓");
			check.setTextColor(Color.WHITE);
			check.setGravity(Gravity.CENTER);
			GradientDrawable dot = new GradientDrawable();
			dot.setShape(GradientDrawable.OVAL);
			dot.setColor(0xFF3495FF);
			check.setBackgroundDrawable(dot);
			int size = (int) (24 * density);
			cell.addView(check, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT));
		}
		final ImageItem item = items.get(position);
		ThumbnailTask.load((ImageView) cell.getChildAt(0), item.imagePath);
		// Check visibility is set on every bind, because a recycled cell still shows its previous
		// image's state.
		cell.getChildAt(1).setVisibility(selectedMap.containsKey(item.imageId) ? View.VISIBLE : View.GONE);
		// A fresh listener per bind captures this position's item, so a recycled cell toggles the
		// image it now shows.
		cell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggle(item);
			}
		});
		return cell;
	}

	private void toggle(ImageItem item) {
		// Removing always succeeds, even when the limit is already reached.
		if (selectedMap.containsKey(item.imageId)) {
			selectedMap.remove(item.imageId);
		} else if (ImagePickerState.paths.size() + selectedMap.size() < 9) {
			selectedMap.put(item.imageId, item.imagePath);
		} else {
			// The return skips the redraw and the count callback, since nothing changed.
			handler.sendEmptyMessage(0);
			return;
		}
		// Rebinding the visible cells makes the check marks follow selectedMap.
		notifyDataSetChanged();
		if (countListener != null) {
			countListener.onListen(selectedMap.size());
		}
	}
}
