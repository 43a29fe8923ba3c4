/*
 * Gson type token for List<SofaBean>, used to parse the workshop list's JSON into beans.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.SofaBean;

import java.util.List;

class SofaListType extends TypeToken<List<SofaBean>> {

    final WorkShopListActivity activity;

    SofaListType(WorkShopListActivity activity) {
        this.activity = activity;
    }
}
