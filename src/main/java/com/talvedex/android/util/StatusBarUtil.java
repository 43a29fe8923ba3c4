package com.talvedex.android.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;

/**
 * 状态栏着色: tints the status bar with a colour; alpha darkens it (0 none, 255 black).
 */
public class StatusBarUtil {

    public static void setColor(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT >= 21) {
            float a = 1 - alpha / 255f;
            int c = Color.rgb((int) (Color.red(color) * a), (int) (Color.green(color) * a), (int) (Color.blue(color) * a));
            activity.getWindow().setStatusBarColor(0xff000000 | c);
        }
    }
}
