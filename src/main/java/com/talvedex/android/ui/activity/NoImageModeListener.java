package com.talvedex.android.ui.activity;

import android.content.DialogInterface;

/** 无图模式: the page loads without fetching its pictures (the choice HappyNewYearActivity offers off Wi-Fi). */
class NoImageModeListener implements DialogInterface.OnClickListener {
	private final HappyNewYearActivity activity;

	NoImageModeListener(HappyNewYearActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.videowebview.getSettings().setBlockNetworkImage(true);
		activity.videowebview.loadUrl("http://oa.example/paxy_oa/" + activity.msg.getHtmlUrl());
		dialog.dismiss();
	}
}
