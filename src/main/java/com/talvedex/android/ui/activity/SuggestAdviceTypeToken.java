/*
 * Gson type token for a List of AdviceBean, used to parse the advice list results.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.AdviceBean;

import java.util.List;

class SuggestAdviceTypeToken extends TypeToken<List<AdviceBean>> {

    final SuggestActiivity.AdviceListTask task;

    SuggestAdviceTypeToken(SuggestActiivity.AdviceListTask task) {
        this.task = task;
    }

}
