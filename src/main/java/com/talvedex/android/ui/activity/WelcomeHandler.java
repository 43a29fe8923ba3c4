/*
 * Handler bound to the welcome screen; handleMessage is empty, so it ignores every message.
 */
package com.talvedex.android.ui.activity;

import android.os.Handler;
import android.os.Message;

class WelcomeHandler extends Handler {

    final WelcomeActivity activity;

    WelcomeHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
    }

}
