package com.talvedex.ui.fragment;

import com.talvedex.android.ui.activity.FileStateTask;

/** Moves the inbox messages checked in XiaoxiFragment to the deleted box. */
class UpdateFileStateTask extends FileStateTask {

	UpdateFileStateTask(XiaoxiFragment fragment) {
		super(fragment.mActivity, fragment.msgs, fragment.checkedMsgs, fragment.msgAdapter);
	}
}
