/*
 * Turns AudioDownloader task messages into listener calls on the handler's thread: what 0 reports
 * a whole percentage, and what 1 reports -1 for completion.
 */
package com.talvedex.android.utils;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
	final AudioDownloader owner;
	ProgressHandler(AudioDownloader aDownloader) {
		owner = aDownloader;
	}
	
	public void handleMessage(Message msg) {
		//更新界面，传递下载进度
		switch (msg.what) {
		case 0://下载进度
			// arg1 2048 and arg2 8192 give 0.25 × 100 = 25. listener is used without a null check;
			// the task posts only when listener was set.
			int x = (int) ((float)msg.arg1/msg.arg2*100);//计算出下载百分比
			owner.listener.onUpdate(x, owner.content.getCONTENTCODE());//下载进度反馈给界面进行处理
			break;
		case 1://下载结束
			owner.listener.onUpdate(-1, owner.content.getCONTENTCODE());//下载结束反馈给界面处理
			break;
		}
	}
}
