/*
 * Gson type token for List<PushReadBean>, holding a ClassListLoadTask, so JSON arrays parse into
 * PushReadBean objects.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.PushReadBean;

import java.util.List;

class KuaiBoReadTypeToken extends TypeToken<List<PushReadBean>> {
    final KuaiBoClassListActivity.ClassListLoadTask task;

    KuaiBoReadTypeToken(KuaiBoClassListActivity.ClassListLoadTask classlistloadtask) {
        task = classlistloadtask;
    }
}
