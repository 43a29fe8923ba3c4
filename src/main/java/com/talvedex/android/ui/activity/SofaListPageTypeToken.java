/*
 * Gson type token for a List of SofaBean, keeping the element type when parsing a page of results.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.SofaBean;

import java.util.List;

class SofaListPageTypeToken extends TypeToken<List<SofaBean>> {

    final SofaListActivity.SofaListLoadTask task;

    SofaListPageTypeToken(SofaListActivity.SofaListLoadTask task) {
        this.task = task;
    }

}
