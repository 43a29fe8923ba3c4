/*
 * Gson type token for List<QiandaoUserBean>, holding the ReadDetailLoadTask that creates it, so
 * user JSON arrays parse into typed beans.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.QiandaoUserBean;

import java.util.List;

class ReadDetailUserTypeToken extends TypeToken<List<QiandaoUserBean>> {
    final KuaiBoNewsReadDetailActivity.ReadDetailLoadTask task;

    ReadDetailUserTypeToken(KuaiBoNewsReadDetailActivity.ReadDetailLoadTask readdetailloadtask) {
        task = readdetailloadtask;
    }
}
