package com.talvedex.ui.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * NewsFragment's handler: STARTSWITCH and STOPSWITCH turn the carousel's turning on and off;
 * SWITCHIMAGE (from ImageSwitchThread) shows the next image while it is on.
 */
class NewsHandler extends Handler {
	private static final int STARTSWITCH = 300;
	private static final int STOPSWITCH = 200;
	private final NewsFragment fragment;

	NewsHandler(NewsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == STARTSWITCH) {
			fragment.needSwitch = true;
		} else if (msg.what == STOPSWITCH) {
			fragment.needSwitch = false;
		} else if (msg.what == NewsFragment.SWITCHIMAGE && fragment.mViewPager != null
				&& fragment.mPagerAdapter != null && fragment.mPagerAdapter.getCount() > 0) {
			fragment.mViewPager.setCurrentItem((fragment.current + 1) % fragment.mPagerAdapter.getCount());
		}
	}
}
