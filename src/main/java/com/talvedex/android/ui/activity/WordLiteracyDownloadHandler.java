/*
 * Counts image download results: code 1 records a success and sets the images up after the last
 * one, and code 0 aborts.
 */
package com.talvedex.android.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.talvedex.android.utils.ToastUtils;

class WordLiteracyDownloadHandler extends Handler {

    final WordLiteracyActivity activity;

    WordLiteracyDownloadHandler(WordLiteracyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:

            // With three needed, the first two messages raise the count to 1 and 2; the third
            // finds 2 equals 3 minus 1, so setup runs and the count resets to 0.
            if (activity.iCountHaveDownLoaded == activity.iCountNeedToDownload - 1) {
                activity.setupImgs();
                activity.iCountHaveDownLoaded = 0;
                activity.dismissDialog();
            } else {
                activity.iCountHaveDownLoaded++;
            }
            break;
        case 0:
            // A failure resets the counter and closes the dialog, so a later attempt starts from
            // 0.
            ToastUtils.show(activity.mBaseActivity, "加载失败");
            activity.iCountHaveDownLoaded = 0;
            activity.dismissDialog();
            break;
        }
    }

}
