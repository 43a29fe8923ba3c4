/*
 * Card strip click handler for the picture screen that picks the card at the index and highlights
 * the tapped view. It hides the background layer, sends one reset message only while the
 * background flag is set, and shrinks the video view if one is shown. Then it loads the card.
 */
package com.talvedex.android.ui.activity;

import android.graphics.Color;
import android.os.Message;
import android.view.View;

import com.talvedex.android.utils.AnimationUtils2;
import com.talvedex.android.views.MyHorizontalScrollView;

class PicItemClickListener implements MyHorizontalScrollView.OnItemClickListener {
	final PicActivity activity;
	
	PicItemClickListener(PicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View tempview, int index) {
		/*
		 * 选择卡片，设置为当前需要展示的数据
		 */
		if(index < activity.modelList.size()) {
			// Reached only for an index inside the list; out-of-range indices do nothing.
			activity.card = activity.modelList.get(index);
			//显示点击的按钮
			tempview.setBackgroundColor(Color.parseColor("#3495ff"));
			//消除图片
			activity.ll_bg.setVisibility(View.GONE);
			//重置
			Message msg = new Message();
			Message.obtain();
			msg.what = 1;
			if(activity.flagBg) {
				activity.handler.sendMessage(msg);
				// Clearing the flag means a later click sends no second reset until the flag is
				// set again.
				activity.flagBg = false;
			}
			//暂停视频的播放
			if(activity.flagMovie) {
				AnimationUtils2.scaleOutView(activity.vv);
				activity.flagMovie = false;
			}
			activity.initPic(activity.card);
		}
	}
}
