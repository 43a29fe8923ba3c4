/*
 * Gson type token for List<SofaBean>, used by the list loading task to parse one page of workshop
 * entries.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.SofaBean;

import java.util.List;

class WorkShopListPageType extends TypeToken<List<SofaBean>> {
    final WorkShopListActivity.LoadSofaListTask task;

    WorkShopListPageType(WorkShopListActivity.LoadSofaListTask task) {
        this.task = task;
    }
}
