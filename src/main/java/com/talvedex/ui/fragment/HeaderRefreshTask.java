package com.talvedex.ui.fragment;

/** Pull-down in NewsFragment: the images and page 1 of the articles again, then the header closes. */
class HeaderRefreshTask implements Runnable {
	private final NewsFragment fragment;

	HeaderRefreshTask(NewsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		NewsFragment.pageNum = 1;
		fragment.initDataImage();
		fragment.initDataNews();
		fragment.refresh_listView.onHeaderRefreshComplete();
	}
}
