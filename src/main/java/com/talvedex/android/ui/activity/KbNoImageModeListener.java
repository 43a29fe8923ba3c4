package com.talvedex.android.ui.activity;

import android.content.DialogInterface;

/** 无图模式: the page loads without fetching its pictures (the choice HappyNewYearKBActivity offers off Wi-Fi). */
class KbNoImageModeListener implements DialogInterface.OnClickListener {
	private final HappyNewYearKBActivity activity;

	KbNoImageModeListener(HappyNewYearKBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.videowebview.getSettings().setBlockNetworkImage(true);
		activity.videowebview.loadUrl("http://oa.example/paxy_oa/" + activity.url);
		dialog.dismiss();
	}
}
