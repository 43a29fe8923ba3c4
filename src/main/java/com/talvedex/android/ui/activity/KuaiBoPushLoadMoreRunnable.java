/*
 * Ends the footer's load-more spinner on the push activity and advances its page number by one,
 * for example from 2 to 3.
 */
package com.talvedex.android.ui.activity;

class KuaiBoPushLoadMoreRunnable implements Runnable {
    final KuaiBoPushActivity owner;

    KuaiBoPushLoadMoreRunnable(KuaiBoPushActivity kuaibopushactivity) {
        owner = kuaibopushactivity;
    }

    @Override
    public void run() {
        owner.mRefreshView.onFooterRefreshComplete();
        owner.mPageNum=owner.mPageNum+1;
    }
}
