/*
 * Ends the pull-to-refresh header with a label holding the current local time and resets the page
 * number back to 1.
 */
package com.talvedex.android.ui.activity;

import java.util.Date;

class KuaiBoPushRefreshRunnable implements Runnable {
    final KuaiBoPushActivity owner;

    KuaiBoPushRefreshRunnable(KuaiBoPushActivity kuaibopushactivity) {
        owner = kuaibopushactivity;
    }

    public void run() {
        owner.mRefreshView.onHeaderRefreshComplete("更新于:" + (new Date()).toLocaleString());
        owner.mPageNum = 1;
    }

}
