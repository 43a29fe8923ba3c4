/*
 * Loads the recent-conversation list through the fragment once the task has run.
 */
package com.talvedex.ui.fragment;

import android.os.AsyncTask;

/**
 * Loads RecentMsgFragment's recent conversations once it is created.
 */
class LoadRecentTask extends AsyncTask<Void, Void, Void> {
	private final RecentMsgFragment fragment;

	LoadRecentTask(RecentMsgFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Nothing runs in the background; the task only defers the load.
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// Runs on the main thread, so getRecentItems may touch views.
		fragment.getRecentItems();
	}
}
