/*
 * Counts the image downloads reported to the literacy activity. Message 0 is a failure and resets
 * everything; message 1 marks one finished image.
 */
package com.talvedex.android.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.talvedex.android.utils.ToastUtils;

class WordSearchDownloadHandler extends Handler {
    final WordSearchLiteracyActivity activity;

    WordSearchDownloadHandler(WordSearchLiteracyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                ToastUtils.showToast(activity.mBaseActivity, "加载失败");
                // Resetting the count lets a later batch start counting from zero.
                activity.iCountHaveDownLoaded = 0;
                activity.dismissDialog();
                break;
            case 1:
                // The check runs before the increment. With 3 needed, the first two messages raise
                // the count to 1 and 2, and the third finds 2 == 3 - 1, sets up the images and
                // resets.
                if (activity.iCountHaveDownLoaded == activity.iCountNeedToDownload - 1) {
                    activity.setupImgs();
                    activity.iCountHaveDownLoaded = 0;
                    activity.dismissDialog();
                } else {
                    activity.iCountHaveDownLoaded = activity.iCountHaveDownLoaded + 1;
                }
                break;
        }


    }
}
