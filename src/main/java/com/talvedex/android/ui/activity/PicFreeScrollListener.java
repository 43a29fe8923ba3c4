/*
 * Scroll callback for the free picture strip with an empty body, so changing the current image
 * does nothing here.
 */
package com.talvedex.android.ui.activity;

import android.view.View;

import com.talvedex.android.views.MyHorizontalScrollView;

class PicFreeScrollListener implements MyHorizontalScrollView.OnCurrentImgChangedListener {
	final PicFreeActivity activity;
	
	PicFreeScrollListener(PicFreeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCurrentImgChanged(final int index, final View viewIndex) {
		// 滑动时不做处理
	}
}
