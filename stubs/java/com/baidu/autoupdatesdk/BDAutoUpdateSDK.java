package com.baidu.autoupdatesdk;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

/**
 * Stand-in for the Baidu auto-update SDK, which can't be had here: with no update server there
 * is never an update, a download fails, and there is nothing to install.
 */
public class BDAutoUpdateSDK {
    private static final String TAG = "BDAutoUpdateSDK";

    public static void cpUpdateCheck(Context context, CPCheckUpdateCallback callback) {
        callback.onCheckUpdateCallback(null, null);
    }

    public static void cpUpdateDownload(Context context, AppUpdateInfo info,
            CPUpdateDownloadCallback callback) {
        callback.onFail(new IOException("no update server"), "no update server");
    }

    public static void cpUpdateInstall(Context context, String path) {
        Log.d(TAG, "nothing to install at " + path);
    }
}
