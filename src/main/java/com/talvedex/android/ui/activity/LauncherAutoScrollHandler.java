/*
 * Main-thread handler for the launcher activity's messages. Message 0 clears isExit and cancels
 * dlg if present, and message 1 exits the app. Message 2 advances the banner pager one page,
 * wrapping to the first, then posts message 2 again to the activity's handler after TIME_INTERVAL
 * milliseconds, so paging keeps repeating.
 */
package com.talvedex.android.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.talvedex.android.app.DemoApplication;

class LauncherAutoScrollHandler extends Handler {
    final NewLauncherActivity activity;

    LauncherAutoScrollHandler(NewLauncherActivity newlauncheractivity) {
        this.activity = newlauncheractivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            activity.isExit = false;
            if (activity.dlg != null) {
                activity.dlg.cancel();
            }
            break;
        case 1:
            DemoApplication.getInstance().exitApp();
            break;
        case 2:
            // Advance to the next page, wrapping around, and schedule the next step
            int i = activity.mViewPager.getCurrentItem();
            // With three pages, index 0 or 1 moves up by one and index 2 wraps to 0.
            if (i < activity.homePages.size() - 1)
                i++;
            else
                i = 0;
            activity.mViewPager.setCurrentItem(i);
            activity.handler.sendEmptyMessageDelayed(2, activity.TIME_INTERVAL);
            break;
        }
    }
}
