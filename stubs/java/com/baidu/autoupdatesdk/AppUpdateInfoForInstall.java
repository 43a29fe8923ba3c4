package com.baidu.autoupdatesdk;

/** Stand-in for the Baidu auto-update SDK, which can't be had here: a downloaded version. */
public class AppUpdateInfoForInstall {
    private String appChangeLog;
    private String installPath;

    public String getAppChangeLog() {
        return appChangeLog;
    }

    public String getInstallPath() {
        return installPath;
    }
}
