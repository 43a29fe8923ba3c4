package com.talvedex.android.ui.activity;

import android.content.DialogInterface;

/** 有图模式: the page loads with its pictures (the choice HappyNewYearActivity offers off Wi-Fi). */
class ImageModeListener implements DialogInterface.OnClickListener {
	private final HappyNewYearActivity activity;

	ImageModeListener(HappyNewYearActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.videowebview.getSettings().setBlockNetworkImage(false);
		activity.videowebview.loadUrl("http://oa.example/paxy_oa/" + activity.msg.getHtmlUrl());
		dialog.dismiss();
	}
}
