/*
 * Background loop that decodes each selected image path not yet processed and adds the bitmap to
 * the shared list. It saves a copy under the file's base name and sends message 1 to the adapter's
 * handler so the grid refreshes. ImagePickerState.index marks the next path to process and is
 * shared state.
 */
package com.talvedex.android.ui.activity;

import android.graphics.Bitmap;
import android.os.Message;

import java.io.IOException;

import com.talvedex.android.views.testpic.BitmapFileSaver;
import com.talvedex.android.views.testpic.ImagePickerState;

class WorkShopPhotoLoader implements Runnable{
    final WorkShopWriteActivity.SofaImageAdapter adapter;

    WorkShopPhotoLoader(WorkShopWriteActivity.SofaImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // 逐张解码尚未处理的图片，每张完成后通知刷新
        while (ImagePickerState.index != ImagePickerState.selectedPaths.size()) {
            try {
                String path = ImagePickerState.selectedPaths.get(ImagePickerState.index);
                System.out.println(path);
                Bitmap bm = ImagePickerState.decodeBitmap(path);
                ImagePickerState.bitmaps.add(bm);
                // The base name lies between the last slash and the last dot; /sdcard/a/pic.jpg
                // gives pic.
                String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                BitmapFileSaver.saveBitmap(bm, "" + newStr);
                // On success the count advances after the bitmap is added and saved.
                ImagePickerState.index++;
                Message message = new Message();
                message.what = 1;
                adapter.handler.sendMessage(message);
            } catch (IOException e) {
                e.printStackTrace();
                ImagePickerState.index++;
            }
        }
        // A final refresh is sent after the loop, even when no paths were left to process.
        Message message = new Message();
        message.what = 1;
        adapter.handler.sendMessage(message);

    }
}
