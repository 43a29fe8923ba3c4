package com.talvedex.ui.fragment;

import android.view.View;

/** A channel tab tapped in NewsContainerFragment: its page (the tab's id is the page index) shows. */
class TabClickListener implements View.OnClickListener {
	private final NewsContainerFragment fragment;

	TabClickListener(NewsContainerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.mViewPager.setCurrentItem(v.getId());
	}
}
