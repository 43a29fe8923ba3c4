package com.talvedex.ui.fragment;

import android.support.v4.view.ViewPager;

/** A page shown in OAFragment: it becomes the current one and its radio button is checked. */
class OAPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	private final OAFragment fragment;

	OAPageChangeListener(OAFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int position) {
		fragment.current = position;
		fragment.xiaoxiRb.setChecked(position == OAFragment.OAMESSAGE);
		fragment.chatRb.setChecked(position == OAFragment.CHAT);
		fragment.contactRb.setChecked(position == OAFragment.TONGXUNLU);
	}
}
