package com.analytics.agent;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for a page-statistics SDK that can't be had here (not identified): it sends nothing
 * and only logs the pages shown and left.
 */
public class PageStatistics {
    public static void onPageResume(Context context) {
        Log.d("PageStatistics", "resume " + context.getClass().getSimpleName());
    }

    public static void onPagePause(Context context) {
        Log.d("PageStatistics", "pause " + context.getClass().getSimpleName());
    }
}
