/*
 * Serves OAFragment's fragments list to a ViewPager: each page position maps straight to the
 * fragment at that index, and the page count is always the list's current size.
 */
package com.talvedex.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/** OAFragment's pages: its fragments (inbox, recent chats, contacts), in their order. */
class OAPagerAdapter extends FragmentPagerAdapter {
	private final OAFragment fragment;

	OAPagerAdapter(OAFragment fragment, FragmentManager fm) {
		super(fm);
		this.fragment = fragment;
	}

	@Override
	public Fragment getItem(int position) {
		return fragment.fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragment.fragments.size();
	}
}
