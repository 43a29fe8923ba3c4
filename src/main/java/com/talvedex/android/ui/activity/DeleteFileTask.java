package com.talvedex.android.ui.activity;

/** Moves the sent messages checked in SentMsgActivity to the deleted box. */
class DeleteFileTask extends FileStateTask {

	DeleteFileTask(SentMsgActivity activity) {
		super(activity, activity.msgs, activity.checkedMsgs, activity.msgAdapter);
	}
}
