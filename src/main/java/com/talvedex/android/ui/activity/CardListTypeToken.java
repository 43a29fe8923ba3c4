/*
 * Gson type token for List<CardBean>; it lets Gson read a JSON array into that generic list
 * despite type erasure.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.CardBean;

import java.util.List;

class CardListTypeToken extends TypeToken<List<CardBean>> {
    final LookPicActivity.LoadPicListTask task;

    CardListTypeToken(LookPicActivity.LoadPicListTask loadpiclisttask) {
        this.task = loadpiclisttask;
    }
}
