package com.talvedex.android.ui.activity;

/** Pull-up in the collected or the sent box: the next page, then the footer closes. */
class FooterRefreshRunnable implements Runnable {
	private final CollectMsgActivity collect;
	private final SentMsgActivity sent;

	FooterRefreshRunnable(CollectMsgActivity activity) {
		collect = activity;
		sent = null;
	}

	FooterRefreshRunnable(SentMsgActivity activity) {
		collect = null;
		sent = activity;
	}

	@Override
	public void run() {
		if (collect != null) {
			collect.pagenum++;
			collect.initData();
			collect.refreshView.onFooterRefreshComplete();
		} else {
			sent.pagenum++;
			sent.initData();
			sent.refreshView.onFooterRefreshComplete();
		}
	}
}
