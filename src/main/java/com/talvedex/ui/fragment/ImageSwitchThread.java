package com.talvedex.ui.fragment;

/** Turns NewsFragment's carousel every 4 s while the page is shown (needSwitch). */
class ImageSwitchThread implements Runnable {
	private final NewsFragment fragment;

	ImageSwitchThread(NewsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		do {
			try {
				Thread.sleep(4000);
			} catch (InterruptedException e) {
				return;
			}
			fragment.handler.sendEmptyMessage(NewsFragment.SWITCHIMAGE);
		} while (fragment.needSwitch);
	}
}
