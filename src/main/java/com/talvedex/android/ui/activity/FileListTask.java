package com.talvedex.android.ui.activity;

/** One page of the deleted box (isdeleted=1) into DeleteMsgActivity's list. */
class FileListTask extends MessagePageTask {

	FileListTask(DeleteMsgActivity activity) {
		super(activity, activity.msgs, activity.msgAdapter, activity.pagenum);
	}
}
