/*
 * Handler for MainActivity's exit flow: message 0 sets isExit back to false, and message 1 calls
 * exitApp on the application instance. Other message codes are ignored.
 */
package com.talvedex.android.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.talvedex.android.app.DemoApplication;

class MainExitHandler extends Handler {
    final MainActivity activity;

    MainExitHandler(MainActivity mainactivity) {
        this.activity = mainactivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            activity.isExit = false;
            break;
        case 1:
            DemoApplication.getInstance().exitApp();
            break;
        }
    }
}
