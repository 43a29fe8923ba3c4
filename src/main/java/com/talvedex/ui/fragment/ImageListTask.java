/*
 * Downloads the recommended-image reply in the background and, back on the main thread, parses it
 * through the fragment. It then installs a new pager adapter, resets the carousel to the first
 * image and shows that image's title.
 */
package com.talvedex.ui.fragment;

import android.os.AsyncTask;

import com.talvedex.android.adapter.ImagePagerAdapter;
import com.talvedex.android.databean.HomeImage;
import com.talvedex.android.net.HttpUtil;

import java.util.ArrayList;

/** Loads the channel's recommended images and shows them in NewsFragment's header carousel. */
class ImageListTask extends AsyncTask<String, Void, String> {
	private final NewsFragment fragment;

	ImageListTask(NewsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected String doInBackground(String... urls) {
		// Only the first URL is fetched.
		return new HttpUtil().get(urls[0]);
	}

	@Override
	protected void onPostExecute(String reply) {
		// A failed request or a fragment no longer attached leaves the carousel untouched.
		if (reply == null || !fragment.isAdded()) {
			return;
		}
		ArrayList<HomeImage> images = fragment.handlerImageResult(reply);
		// A reply that doesn't parse changes nothing.
		if (images == null) {
			return;
		}
		fragment.mPagerAdapter = new ImagePagerAdapter(fragment.mActivity, images);
		fragment.mViewPager.setAdapter(fragment.mPagerAdapter);
		// NewsHandler advances from current, so the next turn goes to image 1.
		fragment.current = 0;
		fragment.image_title.setText(images.get(0).getImagetTitle());
	}
}
