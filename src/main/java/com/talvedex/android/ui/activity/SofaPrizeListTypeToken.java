/*
 * Gson type token for a List of SofaBean, used to parse the prize list results.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.SofaBean;

import java.util.List;

class SofaPrizeListTypeToken extends TypeToken<List<SofaBean>> {

    final SofaPrizeListActivity.SofaPrizeLoadTask task;

    SofaPrizeListTypeToken(SofaPrizeListActivity.SofaPrizeLoadTask task) {
        this.task = task;
    }

}
