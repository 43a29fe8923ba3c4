package com.talvedex.android.ui.activity;

/** One page of the collected messages (iscollection=1) into CollectMsgActivity's list. */
class MessageLoadTask extends MessagePageTask {

	MessageLoadTask(CollectMsgActivity activity) {
		super(activity, activity.msgs, activity.msgAdapter, activity.pagenum);
	}
}
