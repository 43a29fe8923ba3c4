package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu push SDK's receiver, which can't be had here. With no push server
 * nothing binds and no message arrives; only the tag calls of PushManager come back, all done.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
    static final String EXTRA_METHOD = "method";
    static final String EXTRA_TAGS = "tags";
    static final String METHOD_SET_TAGS = "set_tags";
    static final String METHOD_DEL_TAGS = "del_tags";

    @Override
    public final void onReceive(Context context, Intent intent) {
        List<String> tags = intent.getStringArrayListExtra(EXTRA_TAGS);
        List<String> failed = new ArrayList<String>();
        if (METHOD_SET_TAGS.equals(intent.getStringExtra(EXTRA_METHOD))) {
            onSetTags(context, 0, tags, failed, null);
        } else if (METHOD_DEL_TAGS.equals(intent.getStringExtra(EXTRA_METHOD))) {
            onDelTags(context, 0, tags, failed, null);
        }
    }

    public abstract void onBind(Context context, int errorCode, String appid, String userId,
            String channelId, String requestId);

    public abstract void onMessage(Context context, String message, String customContentString);

    public abstract void onNotificationClicked(Context context, String title, String description,
            String customContentString);

    public abstract void onNotificationArrived(Context context, String title, String description,
            String customContentString);

    public abstract void onSetTags(Context context, int errorCode, List<String> successTags,
            List<String> failTags, String requestId);

    public abstract void onDelTags(Context context, int errorCode, List<String> successTags,
            List<String> failTags, String requestId);

    public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

    public abstract void onUnbind(Context context, int errorCode, String requestId);
}
