package com.talvedex.android.ui.activity;

import android.support.v4.view.ViewPager;

/**
 * Shows the title, description and position of the image that ArticlesImageActivity's pager
 * turns to.
 */
class ImagePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final ArticlesImageActivity activity;

	ImagePageChangeListener(ArticlesImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.setupImgInfo(activity.homeImageList.get(position), position);
	}
}
