/*
 * Tells RecentMsgFragment's adapter its data changed, so the list redraws from the reloaded items.
 */
package com.talvedex.ui.fragment;

/**
 * Shows the reloaded recent conversations of RecentMsgFragment.
 */
class RecentItemsRefresher implements Runnable {
	private final RecentMsgFragment fragment;

	RecentItemsRefresher(RecentMsgFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Does nothing before the adapter exists.
		if (fragment.mAdapter != null) {
			fragment.mAdapter.notifyDataSetChanged();
		}
	}
}
