/*
 * Takes the cropped bitmap from the clip layout, writes it under the photo directory named after
 * the stored user code, and returns that path to the caller with RESULT_OK before finishing the
 * clip screen.
 */
package com.talvedex.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.talvedex.android.config.AppConstants;
import com.talvedex.android.utils.BitmapSampler;
import com.talvedex.android.utils.PrefsUtils;

class SaveClipBitmapRunnable implements Runnable {
    final ClipConfirmClickListener clipConfirmClickListener;

    SaveClipBitmapRunnable(ClipConfirmClickListener clipConfirmClickListener1) {
        clipConfirmClickListener = clipConfirmClickListener1;
    }

    @Override
    public void run() {
        Bitmap mBitmap = clipConfirmClickListener.activity.mClipImageLayout.getClippedBitmap();

        // For user code "u42" the path is photoDir + "/u42.JPEG", so each user's clip always gets
        // the same file name.
        String path = AppConstants.photoDir + "/" + PrefsUtils.getInstance(clipConfirmClickListener.activity.getApplicationContext()).getString("edu_user_code") + ".JPEG";

        BitmapSampler.saveBitmap(mBitmap, path);

        Intent intent = new Intent();
        intent.putExtra("path", path);
        clipConfirmClickListener.activity.setResult(Activity.RESULT_OK, intent);

        clipConfirmClickListener.activity.finish();
    }
}
