/*
 * Opens the detail screen for a tapped push message. Its text fields are reshuffled first, then
 * its HTML URL and the bean itself are passed as intent extras.
 */
package com.talvedex.android.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class KuaiBoItemClickListener implements AdapterView.OnItemClickListener {
	final KuaiBoPushListActivity activity;

	KuaiBoItemClickListener(KuaiBoPushListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list is shown in reverse order of kmsgs
		activity.kmsgs.get(activity.kmsgs.size() - position - 1)
				.setInscribe(activity.kmsgs.get(activity.kmsgs.size() - position - 1).getFileTitle());
		// This runs after the title has been copied into inscribe, so the old title is kept. For
		// example, with five messages position 0 maps to index 4, and that bean is changed in
		// place.
		activity.kmsgs.get(activity.kmsgs.size() - position - 1)
				.setFileTitle(activity.kmsgs.get(activity.kmsgs.size() - position - 1).getFileSummary());
		Intent intent = new Intent(activity.mBaseActivity, KuaiBoPushActivity.class);
		intent.putExtra("NEWS", activity.kmsgs.get(activity.kmsgs.size() - position - 1).getHtmlUrl());
		intent.putExtra("KuaiboMsgsBean", activity.kmsgs.get(activity.kmsgs.size() - position - 1));
		activity.startActivity(intent);
	}
}
