/*
 * Gson type token for a List of SofaBean, holding a reference to the list activity.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.SofaBean;

import java.util.List;

class SofaListTypeToken extends TypeToken<List<SofaBean>> {

    final SofaListActivity activity;

    SofaListTypeToken(SofaListActivity activity) {
        this.activity = activity;
    }

}
