/*
 * Confirm button of the update dialog. When an AppUpdateInfo was supplied, it starts a download
 * through the update SDK with the activity's UpdateDownloadCallback. Otherwise it installs the
 * already downloaded package from infoForInstall's path. Either way it then cancels the activity's
 * dlg.
 */
package com.talvedex.android.ui.activity;

import android.view.View;

import com.baidu.autoupdatesdk.AppUpdateInfo;
import com.baidu.autoupdatesdk.AppUpdateInfoForInstall;
import com.baidu.autoupdatesdk.BDAutoUpdateSDK;

class LauncherUpdateClickListener implements View.OnClickListener {
    final NewLauncherActivity activity;
    /**
     * When this is null, infoForInstall must be non-null, because onClick reads its install path.
     */
    private final AppUpdateInfo info;
    private final AppUpdateInfoForInstall infoForInstall;

    LauncherUpdateClickListener(NewLauncherActivity newlauncheractivity,
            AppUpdateInfo appupdateinfo,
            AppUpdateInfoForInstall appupdateinfoforinstall) {
        this.activity = newlauncheractivity;
        info = appupdateinfo;
        infoForInstall = appupdateinfoforinstall;
    }

    @Override
    public void onClick(View view) {
        // Download the update if needed, otherwise install the one already downloaded
        if (info != null)
            BDAutoUpdateSDK.cpUpdateDownload(activity.mBaseActivity, info,
                    activity.new UpdateDownloadCallback());
        else
            BDAutoUpdateSDK.cpUpdateInstall(activity.getApplicationContext(),
                    infoForInstall.getInstallPath());
        activity.dlg.cancel();
    }
}
