/*
 * Gson type token for List<ExamBean>; it lets Gson read a JSON array into that generic list
 * despite type erasure.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.ExamBean;

import java.util.List;

class ExamListTypeToken extends TypeToken<List<ExamBean>> {
    final PaperActivity.LoadPapersTask task;

    ExamListTypeToken(PaperActivity.LoadPapersTask loadpaperstask) {
        this.task = loadpaperstask;
    }
}
