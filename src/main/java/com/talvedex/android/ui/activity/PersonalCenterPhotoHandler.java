/*
 * On message 1, decodes the image at the activity's localFile path and shows it in the photo view;
 * other messages are ignored. The file must already be fully written when message 1 is sent.
 */
package com.talvedex.android.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

class PersonalCenterPhotoHandler extends Handler {
    final PersonalCenterActivity activity;

    PersonalCenterPhotoHandler(PersonalCenterActivity personalcenteractivity) {
        this.activity = personalcenteractivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        default:
            break;
        case 1:
            Bitmap bap = BitmapFactory.decodeFile(activity.localFile.getPath());
            activity.photo.setImageBitmap(bap);
            break;
        }
    }
}
