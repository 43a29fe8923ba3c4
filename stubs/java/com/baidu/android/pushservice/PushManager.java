package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the Baidu push SDK, which can't be had here: there is no push server, so the
 * tags are kept in memory, and the app's PushMessageReceiver hears the result the way the
 * service would tell it, by a broadcast to the app.
 */
public class PushManager {
    private static final Set<String> TAGS = new LinkedHashSet<String>();

    public static void setTags(Context context, List<String> tags) {
        synchronized (TAGS) {
            TAGS.addAll(tags);
        }
        report(context, PushMessageReceiver.METHOD_SET_TAGS, tags);
    }

    public static void delTags(Context context, List<String> tags) {
        synchronized (TAGS) {
            TAGS.removeAll(tags);
        }
        report(context, PushMessageReceiver.METHOD_DEL_TAGS, tags);
    }

    private static void report(Context context, String method, List<String> tags) {
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_METHOD, method);
        intent.putStringArrayListExtra(PushMessageReceiver.EXTRA_TAGS, new ArrayList<String>(tags));
        context.sendBroadcast(intent);
    }
}
