/*
 * Refreshes the photo grid on the main thread when the loader posts code 1; other codes go
 * straight to the base Handler.
 */
package com.talvedex.android.ui.activity;

import android.os.Handler;
import android.os.Message;

class SofaWriteHandler extends Handler {

    final SofaWriteActivity.PhotoGridAdapter gridAdapter;

    SofaWriteHandler(SofaWriteActivity.PhotoGridAdapter gridAdapter) {
        this.gridAdapter = gridAdapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            gridAdapter.activity.adapter.notifyDataSetChanged();
            break;
        }
        super.handleMessage(msg);
    }

}
