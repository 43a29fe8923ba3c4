package com.talvedex.android.ui.activity;

import android.view.View;

/**
 * A tap on the previewed image shows or hides the title and bottom bars.
 */
class ImageClickListener implements View.OnClickListener {
	private final SendImageActivity activity;

	ImageClickListener(SendImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		View title = activity.findViewById(com.talvedex.android.R.id.rl_title);
		View bottom = activity.findViewById(com.talvedex.android.R.id.ll_send_img_bottom);
		int visibility = title.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
		title.setVisibility(visibility);
		bottom.setVisibility(visibility);
	}
}
