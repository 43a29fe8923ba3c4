package com.umeng.analytics;

import android.util.Log;

/**
 * Stand-in for the Umeng analytics SDK's settings, which can't be had here: nothing is sent, so
 * the setting is only logged.
 */
public class AnalyticsConfig {
    public static void enableEncrypt(boolean enable) {
        Log.d("AnalyticsConfig", "encrypt " + enable);
    }
}
