package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the Umeng share SDK, which can't be had here: no platform client is ever
 * started, so no result comes back to hand on.
 */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("UMShareAPI", "activity result " + requestCode + "/" + resultCode);
    }
}
