/*
 * Handler tied to the push activity that passes each message straight to the base Handler without
 * handling any message itself.
 */
package com.talvedex.android.ui.activity;

import android.os.Handler;
import android.os.Message;

class KuaiBoPushHandler extends Handler {

    final KuaiBoPushActivity owner;

    KuaiBoPushHandler(KuaiBoPushActivity kuaibopushactivity) {
        owner = kuaibopushactivity;
    }
	
    public void handleMessage(Message msg) {
    	super.handleMessage(msg);
    }
}
