/*
 * Turns ChapterDownloadTask messages into listener calls on the handler's thread: what 0 saves the
 * progress and reports a whole percentage, and what 1 reports -1 for completion.
 */
package com.talvedex.android.utils;

import android.os.Handler;
import android.os.Message;

class ChapterProgressHandler extends Handler {
	final ChapterDownloader owner;
	ChapterProgressHandler(ChapterDownloader cDownloader) {
		owner = cDownloader;
	}
	
	public void handleMessage(Message msg) {
		//更新界面，传递下载进度
		switch (msg.what) {
		case 0://下载进度
			owner.chapter.setDOWNPROGRESS(msg.arg1);
			//保存已下载的大小信息(以便下次直接下载没完成的部分)
			owner.store.save(owner.chapter);
			// Float division avoids integer truncation: arg1 1500 and arg2 6000 give 0.25 × 100 =
			// 25.
			int x = (int) ((float)msg.arg1/msg.arg2*100);//计算出下载百分比
			owner.listener.onUpdate(x, owner.chapter.getChapterCode());//下载进度反馈给界面进行处理
			break;
		case 1://下载结束
			owner.listener.onUpdate(-1, owner.chapter.getChapterCode());//下载结束反馈给界面处理
			break;
		}
	}
}
