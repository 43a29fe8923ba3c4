/*
 * Handler that reloads the content activity's comments on every message it receives, whatever the
 * message's what code is.
 */
package com.talvedex.android.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 回复刷新
 */
class CommentRefreshHandler extends Handler {
    final WorkShopContentActivity activity;
    CommentRefreshHandler(WorkShopContentActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        // 刷新评论
        activity.initComment();
        // The base Handler still gets the message after the reload.
        super.handleMessage(msg);
    }
}
