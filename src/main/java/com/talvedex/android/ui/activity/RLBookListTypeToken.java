/*
 * Keeps the generic type List<RLBookBean> at runtime so Gson can parse a JSON array into the beans
 * loaded by BookRLMoreActivity's book-list task.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.RLBookBean;

import java.util.List;

class RLBookListTypeToken extends TypeToken<List<RLBookBean>> {
    final BookRLMoreActivity.LoadBookListTask loadBookListTask;

    RLBookListTypeToken(BookRLMoreActivity.LoadBookListTask loadBookListTask1) {
        super();
        loadBookListTask = loadBookListTask1;
    }
}
