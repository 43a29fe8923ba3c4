/*
 * Gson type token for List<PushBean>, holding the PushListLoadTask that creates it, so JSON arrays
 * parse into PushBean objects.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.PushBean;

import java.util.List;

class YueduListTypeToken extends TypeToken<List<PushBean>> {
    final KuaiBoMyYueduListActivity.PushListLoadTask task;

    YueduListTypeToken(KuaiBoMyYueduListActivity.PushListLoadTask pushlistloadtask) {
        task = pushlistloadtask;
    }
}
