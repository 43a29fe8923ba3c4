package com.talvedex.ui.fragment;

import com.talvedex.android.ui.activity.MessagePageTask;

/** One page of the inbox (fileType=R) into XiaoxiFragment's list; then the inbox may load again. */
class FileListTask extends MessagePageTask {

	FileListTask(XiaoxiFragment fragment) {
		super(fragment.mActivity, fragment.msgs, fragment.msgAdapter, fragment.pagenum);
	}

	@Override
	protected void onPostExecute(String reply) {
		XiaoxiFragment.ISTASKFINISH = true;
		super.onPostExecute(reply);
	}
}
