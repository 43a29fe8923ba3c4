/*
 * Handles the payment response: it parses result as an integer and calls intentAcitvity only when
 * the value is 1. Any other value, such as 0, leaves the screen as it is.
 */
package com.talvedex.android.ui.activity;

import com.talvedex.android.utils.HttpRequest;
import com.talvedex.android.utils.JsonUtils;

class LookPicResultCallback extends HttpRequest {
    final LookPicActivity activity;

    LookPicResultCallback(LookPicActivity lookpicactivity) {
        this.activity = lookpicactivity;
    }

    @Override
    protected void onStringResult(String result) {
        switch (Integer.valueOf(
                JsonUtils.getString(JsonUtils.parseObject(result), "result"))
                .intValue()) {
        case 1:
            activity.intentAcitvity();
            break;
        }
    }
}
