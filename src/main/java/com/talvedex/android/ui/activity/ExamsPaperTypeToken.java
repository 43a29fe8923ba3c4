/*
 * Gson type token for List<PaperBean>, holding its LoadPapersTask, so paper JSON arrays
 * deserialize into typed paper beans.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.PaperBean;

import java.util.List;

class ExamsPaperTypeToken extends TypeToken<List<PaperBean>> {
    final ExamsActivity.LoadPapersTask task;

    ExamsPaperTypeToken(ExamsActivity.LoadPapersTask task) {
        super();
        this.task = task;
    }
}
