package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.KuaiboMsgsBean;

import java.util.List;

/**
 * Gson type token for List<KuaiboMsgsBean>, tied to PushListLoadTask.
 */
class YueduListTypeToken extends TypeToken<List<KuaiboMsgsBean>> {
    final KuaiBoMyYueduListActivity.PushListLoadTask task;

    YueduListTypeToken(KuaiBoMyYueduListActivity.PushListLoadTask pushlistloadtask) {
        task = pushlistloadtask;
    }
}
