/*
 * Handler bound to the read-detail activity; handleMessage only defers to the base Handler, so
 * messages posted here get no extra handling.
 */
package com.talvedex.android.ui.activity;

import android.os.Handler;
import android.os.Message;

class KuaiBoReadDetailHandler extends Handler {

    final KuaiBoNewsReadDetailActivity owner;

    KuaiBoReadDetailHandler(KuaiBoNewsReadDetailActivity kuaiboreaddetailactivity) {
        owner = kuaiboreaddetailactivity;
    }


    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
