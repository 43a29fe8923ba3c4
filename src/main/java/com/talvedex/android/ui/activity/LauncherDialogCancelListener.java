/*
 * Click handler that cancels the launcher activity's dlg field, read when the click happens rather
 * than captured at construction.
 */
package com.talvedex.android.ui.activity;

import android.view.View;

class LauncherDialogCancelListener implements View.OnClickListener {
    final NewLauncherActivity activity;

    LauncherDialogCancelListener(NewLauncherActivity newlauncheractivity) {
        this.activity = newlauncheractivity;
    }

    @Override
    public void onClick(View view) {
        activity.dlg.cancel();
    }
}
