/*
 * Gson type token for List<ChapterBean>. Subclassing keeps the generic element type, so a JSON
 * chapter array parses into beans.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.ChapterBean;

import java.util.List;

class ChapterListType extends TypeToken<List<ChapterBean>> {
    final BookRLActivity.LoadBookTask task;

    ChapterListType(BookRLActivity.LoadBookTask task) {
        this.task = task;
    }
}
