/*
 * Keeps the generic type List<CompositionAdviceBean> at runtime so Gson can parse a JSON array
 * into advice beans for the description screen's advice-list task.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.CompositionAdviceBean;

import java.util.List;

class CompositionAdviceListTypeToken extends TypeToken<List<CompositionAdviceBean>> {
    final CompositionDescActivity.AdviceListTask adviceListTask;

    CompositionAdviceListTypeToken(CompositionDescActivity.AdviceListTask adviceListTask1) {
        super();
        adviceListTask = adviceListTask1;
    }
}
