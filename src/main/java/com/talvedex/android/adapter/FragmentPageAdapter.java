/*
 * Supplies a ViewPager with pages taken by index from a caller-supplied list of fragments, so the
 * list order is the page order. The state-saving pager base class calls getItem only when it has
 * to create a page.
 */
package com.talvedex.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;

import java.util.ArrayList;

public class FragmentPageAdapter extends FragmentStatePagerAdapter {

	private ArrayList<Fragment> fragments;
	private FragmentManager fragmentManager;

	public FragmentPageAdapter(FragmentManager fm,
			ArrayList<Fragment> fragments) {
		super(fm);
		fragmentManager = fm;
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		Log.e("devtag", position+"");
		Log.e("devta", fragments.get(position).toString());
		return fragments.get(position);
	}

}
