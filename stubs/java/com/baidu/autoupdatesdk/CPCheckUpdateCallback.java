package com.baidu.autoupdatesdk;

/**
 * Stand-in for the Baidu auto-update SDK, which can't be had here: told the update found (a new
 * version to download, or one downloaded to install); both null when there is none.
 */
public interface CPCheckUpdateCallback {
    void onCheckUpdateCallback(AppUpdateInfo info, AppUpdateInfoForInstall infoForInstall);
}
