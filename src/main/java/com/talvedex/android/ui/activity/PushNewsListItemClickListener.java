package com.talvedex.android.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PushNewsListItemClickListener implements AdapterView.OnItemClickListener {
	final PushNewsListActivity activity;
	
	PushNewsListItemClickListener(PushNewsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1,
			int position, long arg3) {
		// Opens PushNewsActivity for the tapped item. The receiver must read the same extra keys:
		// NEWS, CODE, TITLE, clickCount and praiseCount.
		Intent in = new Intent(activity.mBaseActivity, PushNewsActivity.class);
		// position indexes kmsgs directly.
		in.putExtra("NEWS", activity.kmsgs.get(position).getHtmlUrl());
		in.putExtra("CODE",
				activity.kmsgs.get(position).getNewsCode());
		in.putExtra("TITLE",
				activity.kmsgs.get(position).getNewsTitle());
		in.putExtra("clickCount",
				activity.kmsgs.get(position)
						.getClickCount());
		in.putExtra("praiseCount",
				activity.kmsgs.get(position)
						.getPraiseCount());
		activity.startActivity(in);
	}
}
