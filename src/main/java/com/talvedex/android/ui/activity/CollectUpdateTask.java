package com.talvedex.android.ui.activity;

import com.talvedex.android.utils.ToastUtils;

/**
 * Collects or un-collects messages: those checked in CollectMsgActivity (they leave its list),
 * or the one shown in MessageDetailActivity (its collect button follows).
 */
class CollectUpdateTask extends FileStateTask {
	private final MessageDetailActivity detail;

	CollectUpdateTask(CollectMsgActivity activity) {
		super(activity, activity.msgs, activity.checkedMsgs, activity.msgAdapter);
		detail = null;
	}

	CollectUpdateTask(MessageDetailActivity activity) {
		super(activity, null, null, null);
		detail = activity;
	}

	@Override
	void done(boolean ok) {
		if (detail == null || !ok) {
			super.done(ok);
			return;
		}
		int collected = detail.messageBean.getIscollection() == 1 ? 0 : 1;
		detail.messageBean.setIscollection(collected);
		detail.collect.setSelected(collected == 1);
		ToastUtils.show(context, collected == 1 ? "收藏成功" : "已取消收藏");
	}
}
