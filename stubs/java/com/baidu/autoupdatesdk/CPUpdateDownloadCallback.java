package com.baidu.autoupdatesdk;

/** Stand-in for the Baidu auto-update SDK, which can't be had here: the course of a download. */
public interface CPUpdateDownloadCallback {
    void onDownloadComplete(String apkPath);

    void onStart();

    void onPercent(int percent, long rcvLen, long fileSize);

    void onFail(Throwable error, String content);

    void onStop();
}
