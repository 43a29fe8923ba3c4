/*
 * Handles the points-check response for the LookPic screen. It copies userIntegral, oldUseIntegral
 * and newUseIntegral into the activity, where the pay confirm listener later compares them. Based
 * on result, it then calls intentAcitvity or showPayAlert. An empty response changes nothing.
 */
package com.talvedex.android.ui.activity;

import android.text.TextUtils;

import com.talvedex.android.utils.HttpRequest;
import com.talvedex.android.utils.JsonUtils;

import org.json.JSONObject;

class LookPicIntegralResultHandler extends HttpRequest {
    final LookPicActivity activity;

    LookPicIntegralResultHandler(LookPicActivity lookpicactivity) {
        this.activity = lookpicactivity;
    }

    @Override
    protected void onStringResult(String result) {
        if (!TextUtils.isEmpty(result)) {
            JSONObject json = JsonUtils.parseObject(result);
            String res = JsonUtils.getString(json, "result");
            activity.userIntegral = JsonUtils.getString(json, "userIntegral");
            activity.oldUseIntegral = JsonUtils.getString(json,
                    "oldUseIntegral");
            activity.newUseIntegral = JsonUtils.getString(json,
                    "newUseIntegral");
            // A result of 0 with newUseIntegral 0 opens at once, and a result of 0 with any other
            // cost shows the pay alert. A result of -1 does nothing, and any other result opens
            // directly.
            if (res.equals("0")) {
                // Nothing to pay: open directly, otherwise ask for payment
                if ("0".equals(activity.newUseIntegral)) {
                    activity.intentAcitvity();
                } else {
                    activity.showPayAlert();
                }
            } else if (!res.equals("-1")) {
                activity.intentAcitvity();
            }
        }
    }
}
