/*
 * Confirms a crop by showing the loading dialog, then lets SaveClipBitmapRunnable crop and save
 * the image on a new thread.
 */
package com.talvedex.android.ui.activity;

import android.view.View;

class ClipConfirmClickListener implements View.OnClickListener {
    final ClipActivity activity;

    ClipConfirmClickListener(ClipActivity clipActivity) {
        activity = clipActivity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingDialog.show();
        new Thread(new SaveClipBitmapRunnable(this)).start();
    }
}
