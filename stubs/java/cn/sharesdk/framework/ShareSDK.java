package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

/** Stand-in for ShareSDK, which can't be had here: there are no share platforms to set up. */
public class ShareSDK {
    public static void initSDK(Context context) {
        Log.d("ShareSDK", "init for " + context.getPackageName());
    }
}
