package com.talvedex.android.ui.activity;

/** One page of the sent box (fileType=S) into SentMsgActivity's list. */
class FileListLoadTask extends MessagePageTask {

	FileListLoadTask(SentMsgActivity activity) {
		super(activity, activity.msgs, activity.msgAdapter, activity.pagenum);
	}
}
