package com.baidu.autoupdatesdk;

/** Stand-in for the Baidu auto-update SDK, which can't be had here: a new version on offer. */
public class AppUpdateInfo {
    private String appChangeLog;
    private String appVersionName;
    private long appSize;

    public String getAppChangeLog() {
        return appChangeLog;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public long getAppSize() {
        return appSize;
    }
}
