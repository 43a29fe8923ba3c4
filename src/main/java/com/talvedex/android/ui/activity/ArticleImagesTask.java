/*
 * Fetches an article's image list in the background. Then, on the UI thread, the activity parses
 * it, the pager gets one image view per entry, and the first entry's texts are shown.
 */
package com.talvedex.android.ui.activity;

import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvedex.android.net.HttpUtil;

/**
 * Loads an article's images ({result:[{IMAGEPATH, IMAGETITLE, IMAGEDESC}]}) into
 * ArticlesImageActivity's pager, one page per image, and shows the first image's texts.
 */
class ArticleImagesTask extends AsyncTask<String, Void, String> {
	final ArticlesImageActivity activity;

	ArticleImagesTask(ArticlesImageActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... urls) {
		return new HttpUtil().get(urls[0]);
	}

	@Override
	protected void onPostExecute(String reply) {
		// A null reply means the request failed, and the pager keeps whatever adapter it already
		// had.
		if (reply == null) {
			return;
		}
		// The list is stored on the activity, and the adapter below reads it through that field on
		// each call.
		activity.homeImageList = activity.handleImagesResult(reply);
		activity.pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return activity.homeImageList.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Pages are the ImageViews themselves, so instantiateItem returns the view it adds
				// and destroyItem removes that same object.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView image = new ImageView(activity);
				ImageLoader.getInstance().displayImage(activity.homeImageList.get(position).getImageUrl(), image,
						activity.getListOptions());
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		// An empty result leaves the info texts as they were, since there is no entry 0.
		if (!activity.homeImageList.isEmpty()) {
			activity.setupImgInfo(activity.homeImageList.get(0), 0);
		}
	}
}
