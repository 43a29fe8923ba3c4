/*
 * Runs in the background and turns picked file paths into bitmaps, using shared ImagePickerState,
 * where index counts the paths already handled. Each run therefore processes only the paths added
 * since the last run, and it signals the grid through the adapter's handler.
 */
package com.talvedex.android.ui.activity;

import android.graphics.Bitmap;
import android.os.Message;

import com.talvedex.android.views.testpic.BitmapFileSaver;
import com.talvedex.android.views.testpic.ImagePickerState;

import java.io.IOException;

class SofaWriteImageLoadTask implements Runnable {

    final SofaWriteActivity.PhotoGridAdapter gridAdapter;

    SofaWriteImageLoadTask(SofaWriteActivity.PhotoGridAdapter gridAdapter) {
        this.gridAdapter = gridAdapter;
    }

    @Override
    public void run() {
        // Each path advances index whether it loads or throws IOException, so the loop always
        // reaches paths.size().
        while (ImagePickerState.index != ImagePickerState.paths.size()) {
            try {
                String path = ImagePickerState.paths
                        .get(ImagePickerState.index);
                System.out.println(path);
                Bitmap bitmap = ImagePickerState.loadBitmap(path);
                ImagePickerState.bitmaps.add(bitmap);
                // The copy is saved under the bare file name, e.g. /a/b/c.jpg gives c.
                BitmapFileSaver.save(bitmap, ""
                        + (path.substring(path.lastIndexOf("/") + 1,
                                path.lastIndexOf("."))));
                ImagePickerState.index++;
                // A new Message is built for each send, since a sent Message cannot be reused.
                Message message = new Message();
                message.what = 1;
                gridAdapter.handler.sendMessage(message);
            } catch (IOException e) {
                e.printStackTrace();
                ImagePickerState.index++;
            }
        }
        // The send after the loop refreshes the grid even when no path loaded.
        Message message = new Message();
        message.what = 1;
        gridAdapter.handler.sendMessage(message);
    }
}
