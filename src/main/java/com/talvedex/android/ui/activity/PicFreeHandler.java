/*
 * Handler for the free picture screen. Message 1 runs the scale-out-and-show animation on the
 * background layout and image, and other codes are ignored.
 */
package com.talvedex.android.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.talvedex.android.utils.AnimationUtils2;

class PicFreeHandler extends Handler {
	final PicFreeActivity activity;
	
	PicFreeHandler(PicFreeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			//重置
			AnimationUtils2.scaleOutAndShow(activity.ll_bg, activity.iv, 1);
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
