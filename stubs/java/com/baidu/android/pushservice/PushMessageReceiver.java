/*
 * Dispatches a broadcast to the subclass by its method extra; unlike the Baidu SDK, this stub
 * never calls onBind, onNotificationArrived, onListTags or onUnbind.
 */
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu push SDK's receiver, which can't be had here. With no push server
 * nothing binds; the tag calls of PushManager come back, all done, and a message or a tapped
 * notification comes in the way the SDK's service hands it over: a broadcast with the method
 * and its fields.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
    public static final String EXTRA_METHOD = "method";
    static final String EXTRA_TAGS = "tags";
    static final String METHOD_SET_TAGS = "set_tags";
    static final String METHOD_DEL_TAGS = "del_tags";
    public static final String METHOD_MESSAGE = "message";
    public static final String METHOD_NOTIFICATION_CLICKED = "notification_clicked";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_DESCRIPTION = "description";
    public static final String EXTRA_CUSTOM_CONTENT = "custom_content";

    @Override
    public final void onReceive(Context context, Intent intent) {
        List<String> tags = intent.getStringArrayListExtra(EXTRA_TAGS);
        List<String> failed = new ArrayList<String>();
        if (METHOD_SET_TAGS.equals(intent.getStringExtra(EXTRA_METHOD))) {
            // Always success here: error code 0, no failed tags, null request id; the SDK passes
            // the push server's answer.
            onSetTags(context, 0, tags, failed, null);
        } else if (METHOD_DEL_TAGS.equals(intent.getStringExtra(EXTRA_METHOD))) {
            onDelTags(context, 0, tags, failed, null);
        } else if (METHOD_MESSAGE.equals(intent.getStringExtra(EXTRA_METHOD))) {
            onMessage(context, intent.getStringExtra(EXTRA_MESSAGE), intent.getStringExtra(EXTRA_CUSTOM_CONTENT));
        } else if (METHOD_NOTIFICATION_CLICKED.equals(intent.getStringExtra(EXTRA_METHOD))) {
            onNotificationClicked(context, intent.getStringExtra(EXTRA_TITLE),
                    intent.getStringExtra(EXTRA_DESCRIPTION), intent.getStringExtra(EXTRA_CUSTOM_CONTENT));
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
