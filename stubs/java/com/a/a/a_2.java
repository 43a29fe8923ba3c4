package com.a.a;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in, under the obfuscated name the app uses, for an unidentified SDK that can't be had
 * here. The app calls a(Context) in onResume and b(Context) in onPause, so it is taken for a
 * page tracker: it sends nothing and only logs the pages shown and left.
 */
public class a_2 {
    /** A page is shown. */
    public static void a(Context context) {
        Log.d("PageTracker", "resume " + context.getClass().getSimpleName());
    }

    /** A page is left. */
    public static void b(Context context) {
        Log.d("PageTracker", "pause " + context.getClass().getSimpleName());
    }
}
