package com.talvedex.ui.fragment;

import android.support.v4.view.ViewPager;

/** A channel page shown in NewsContainerFragment: its tab is selected and scrolled into view. */
class ColumnPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	private final NewsContainerFragment fragment;

	ColumnPageChangeListener(NewsContainerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int position) {
		fragment.mViewPager.setCurrentItem(position);
		fragment.selectTab(position);
	}
}
