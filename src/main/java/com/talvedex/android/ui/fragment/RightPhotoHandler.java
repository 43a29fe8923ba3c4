/*
 * Handler that, on message what=1, decodes the fragment's localFile and shows the bitmap in photo.
 * Other message codes are ignored.
 */
package com.talvedex.android.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

class RightPhotoHandler extends Handler {
  final RightFragment fragment;

  RightPhotoHandler(RightFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 1:
        // localFile must already be written when message 1 is sent; if decoding fails, decodeFile
        // returns null and the image is cleared.
        Bitmap bitmap = BitmapFactory.decodeFile(fragment.localFile.getPath());
        fragment.photo.setImageBitmap(bitmap);
        break;
    }

  }
}
