/*
 * Gson type token for a List of ExamBean, used to parse the exam list results.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.ExamBean;

import java.util.List;

class TotalTopicsExamTypeToken extends TypeToken<List<ExamBean>> {

    final TotalTopicsActivity.LoadExamTask task;

    TotalTopicsExamTypeToken(TotalTopicsActivity.LoadExamTask task) {
        this.task = task;
    }

}
