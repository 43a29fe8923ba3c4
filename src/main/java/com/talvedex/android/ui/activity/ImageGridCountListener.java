/*
 * Receives the selected-image count from the grid adapter and shows it in parentheses on the
 * confirm button's label.
 */
package com.talvedex.android.ui.activity;

import com.talvedex.android.views.testpic.ImageGridAdapter;

class ImageGridCountListener implements ImageGridAdapter.ImageCountListener {
    final ImageGridActivity owner;

    ImageGridCountListener(ImageGridActivity imagegridactivity) {
        owner = imagegridactivity;
    }

	@Override
	public void onListen(int count) {
		owner.confirmButton.setText("完成("+ count + ")");
	}
	
}
