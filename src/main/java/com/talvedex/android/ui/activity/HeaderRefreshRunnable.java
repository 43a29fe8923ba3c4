package com.talvedex.android.ui.activity;

/** Pull-down in the collected or the sent box: page 1 again, then the header closes. */
class HeaderRefreshRunnable implements Runnable {
	private final CollectMsgActivity collect;
	private final SentMsgActivity sent;

	HeaderRefreshRunnable(CollectMsgActivity activity) {
		collect = activity;
		sent = null;
	}

	HeaderRefreshRunnable(SentMsgActivity activity) {
		collect = null;
		sent = activity;
	}

	@Override
	public void run() {
		if (collect != null) {
			collect.pagenum = 1;
			collect.initData();
			collect.refreshView.onHeaderRefreshComplete();
		} else {
			sent.pagenum = 1;
			sent.initData();
			sent.refreshView.onHeaderRefreshComplete();
		}
	}
}
