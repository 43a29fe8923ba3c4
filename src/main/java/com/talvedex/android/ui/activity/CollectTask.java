package com.talvedex.android.ui.activity;

import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.utils.ToastUtils;

/**
 * Collects or un-collects the inner mail shown in MsgDetailActivity: a GET of the url it is
 * given (inneremailcollectionmanager insert/delete); on result "1" the mail's state and the
 * collect button follow. The button takes taps again either way.
 */
class CollectTask extends FileStateTask {
	private final MsgDetailActivity detail;

	CollectTask(MsgDetailActivity activity) {
		super(activity, null, null, null);
		detail = activity;
	}

	/** args: the url. */
	@Override
	protected Boolean doInBackground(Object... args) {
		String reply = new HttpUtil().get((String) args[0]);
		return reply != null && "1".equals(JsonUtils.getString(JsonUtils.parseObject(reply), "result"));
	}

	@Override
	void done(boolean ok) {
		detail.right.setEnabled(true);
		if (!ok) {
			super.done(ok);
			return;
		}
		int collected = detail.messageBean.getIscollection() == 1 ? 0 : 1;
		detail.messageBean.setIscollection(collected);
		detail.right.setSelected(collected == 1);
		ToastUtils.show(context, collected == 1 ? "收藏成功" : "已取消收藏");
	}
}
