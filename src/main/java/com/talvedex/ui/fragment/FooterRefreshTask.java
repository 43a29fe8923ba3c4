package com.talvedex.ui.fragment;

/** Pull-up in NewsFragment: the next page of articles, then the footer closes. */
class FooterRefreshTask implements Runnable {
	private final NewsFragment fragment;

	FooterRefreshTask(NewsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		NewsFragment.pageNum++;
		fragment.initDataNews();
		fragment.refresh_listView.onFooterRefreshComplete();
	}
}
