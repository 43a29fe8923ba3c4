/*
 * Creates each carousel page on demand as a new center-cropped ImageView whose image the shared
 * ImageLoader loads from the item's url. The view is both added to the container and returned as
 * the page key, which isViewFromObject compares by identity.
 */
package com.talvedex.android.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvedex.android.databean.HomeImage;

import java.util.ArrayList;

/** The news header carousel: one image page per recommended article. */
public class ImagePagerAdapter extends PagerAdapter {
	private final Activity activity;
	private final ArrayList<HomeImage> images;

	public ImagePagerAdapter(Activity activity, ArrayList<HomeImage> images) {
		this.activity = activity;
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView view = new ImageView(activity);
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageLoader.getInstance().displayImage(images.get(position).getImageUrl(), view);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The removed view is not kept; scrolling back builds and loads a new one.
		container.removeView((View) object);
	}
}
