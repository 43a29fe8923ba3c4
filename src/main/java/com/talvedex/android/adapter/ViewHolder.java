/*
 * Generic row holder for list adapters. With no view to recycle, get inflates the layout and
 * stores a new holder as the row's tag; otherwise it returns the holder from the recycled view's
 * tag. findView caches child views by id in a SparseArray, and the chained setters use it to fill
 * text, images and image URLs.
 */
package com.talvedex.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvedex.android.utils.ImageUtils2;

public class ViewHolder {
	DisplayImageOptions options;
	private final SparseArray<View> views;
	private View itemView;
	private int position;

	private ViewHolder(Context context, ViewGroup parent, int layoutId,
			int position) {
		this.position = position;
		this.views = new SparseArray<View>();
		itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		options = ImageUtils2.getOptions();
		itemView.setTag(this);
	}

	public static ViewHolder get(Context context, View convertView,
			ViewGroup parent, int layoutId, int position) {
		if (convertView == null) {
			return new ViewHolder(context, parent, layoutId, position);
		}
		// Only views made by this class's constructor carry a ViewHolder tag. A recycled holder
		// keeps the position it was created with, not the one passed now.
		return (ViewHolder) convertView.getTag();
	}

	public View getItemView() {
		return itemView;
	}

	public <T extends View> T findView(int viewId) {
		// A cached null is treated as a miss, so an id the layout lacks is looked up again on each
		// call.
		View view = views.get(viewId);
		if (view == null) {
			view = itemView.findViewById(viewId);
			views.put(viewId, view);
		}
		return (T) view;
	}

	public ViewHolder setText2(int viewId, String text) {
		TextView view = findView(viewId);
		view.setText(text);
		return this;
	}

	public ViewHolder setImageResource2(int viewId, int resId) {
		ImageView view = findView(viewId);
		view.setImageResource(resId);
		return this;
	}

	public ViewHolder setImageBitmap2(int viewId, Bitmap bitmap) {
		ImageView view = findView(viewId);
		view.setImageBitmap(bitmap);
		return this;
	}

	public ViewHolder setImageUrl(int viewId, String imageUrl) {
		ImageView view = findView(viewId);
		// The URL is kept as the ImageView's tag, so binding the same URL again skips a reload; a
		// null imageUrl throws here.
		if (!imageUrl.equals(view.getTag())) {
			ImageLoader.getInstance().displayImage(imageUrl, view, options);
		}
		view.setTag(imageUrl);
		return this;
	}

	public int getPosition() {
		return position;
	}
}
