/*
 * On message 1, runs AnimationUtils2's scale-out animation over ll_bg and iv. Every message,
 * whether handled or not, is then passed on to the base Handler.
 */
package com.talvedex.android.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.talvedex.android.utils.AnimationUtils2;

class PicBlurHandler extends Handler {
    final PicActivity activity;

    PicBlurHandler(PicActivity picactivity) {
        this.activity = picactivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            AnimationUtils2.scaleOutAndShow(activity.ll_bg, activity.iv, 1);
            break;
        }
        super.handleMessage(msg);
    }
}
