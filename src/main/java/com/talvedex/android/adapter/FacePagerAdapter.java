/*
 * Pages a fixed list of prebuilt views, adding and removing them on the JazzyViewPager given at
 * construction instead of the container argument.
 */
package com.talvedex.android.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.talvedex.android.views.JazzyViewPager;

import java.util.List;

/**
 * The pages of emoticon grids.
 */
public class FacePagerAdapter extends PagerAdapter {
	private final List<View> pages;
	private final JazzyViewPager pager;

	public FacePagerAdapter(List<View> pages, JazzyViewPager pager) {
		this.pages = pages;
		this.pager = pager;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// A page's key is the view itself, so the pager matches the returned object to its view by
		// identity.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		pager.addView(pages.get(position));
		return pages.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		pager.removeView((View) object);
	}
}
