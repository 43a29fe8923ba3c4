package com.umeng.socialize.utils;

/** Stand-in for the Umeng share SDK's logger, which can't be had here: writes to the Android log. */
public class Log {
    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
