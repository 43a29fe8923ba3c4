/*
 * Gson type token for List<ClasslBean>, holding the ClassListLoadTask that creates it, so class
 * JSON arrays parse into typed beans.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.ClasslBean;

import java.util.List;

class KuaiBoClassTypeToken extends TypeToken<List<ClasslBean>> {
    final KuaiBoClassListActivity.ClassListLoadTask task;

    KuaiBoClassTypeToken(KuaiBoClassListActivity.ClassListLoadTask classlistloadtask) {
        task = classlistloadtask;
    }
}
