package com.talvedex.android.ui.activity;

/** Restores (isdeleted=0) or deletes for good (isdeleted=2) the messages checked in DeleteMsgActivity. */
class UpdateFileStateTask extends FileStateTask {

	UpdateFileStateTask(DeleteMsgActivity activity) {
		super(activity, activity.msgs, activity.checkedMsgs, activity.msgAdapter);
	}
}
