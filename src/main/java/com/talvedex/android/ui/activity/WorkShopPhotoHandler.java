/*
 * Refreshes the write activity's image grid when message 1 arrives. The photo loader sends that
 * message after each decoded image and once more at the end.
 */
package com.talvedex.android.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 图片刷新
 */
class WorkShopPhotoHandler extends Handler {
    final WorkShopWriteActivity.SofaImageAdapter adapter;

    WorkShopPhotoHandler(WorkShopWriteActivity.SofaImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                adapter.activity.adapter.notifyDataSetChanged();
                break;
        }
        super.handleMessage(msg);
    }
}
