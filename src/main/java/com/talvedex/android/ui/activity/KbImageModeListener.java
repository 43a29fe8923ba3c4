package com.talvedex.android.ui.activity;

import android.content.DialogInterface;

/** 有图模式: the page loads with its pictures (the choice HappyNewYearKBActivity offers off Wi-Fi). */
class KbImageModeListener implements DialogInterface.OnClickListener {
	private final HappyNewYearKBActivity activity;

	KbImageModeListener(HappyNewYearKBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.videowebview.getSettings().setBlockNetworkImage(false);
		activity.videowebview.loadUrl("http://oa.example/paxy_oa/" + activity.url);
		dialog.dismiss();
	}
}
