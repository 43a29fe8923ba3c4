/*
 * Scroll callback that asks the picture screen for more cards as the strip nears its end.
 */
package com.talvedex.android.ui.activity;

import android.view.View;

import com.talvedex.android.views.MyHorizontalScrollView;

class PicScrollListener implements MyHorizontalScrollView.OnCurrentImgChangedListener {
	final PicActivity activity;
	
	PicScrollListener(PicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCurrentImgChanged(final int index, final View viewIndex) {
		/*
		 * 滑动到列表末尾附近时加载更多数据
		 */
		if(activity.modelList.size() > 30 && activity.next.equals("two") && index > activity.modelList.size()-6) {
			// Loads only when more than 30 cards are held and next is "two". With 36 cards,
			// indices 31 to 35 (the last five) trigger a load.
			activity.initData();
		}
	}
}
