/*
 * Gson type token for List<BookBean> bound to the exam result activity, letting Gson read a JSON
 * array as typed book beans.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.BookBean;

import java.util.List;

class ExamResultBookTypeToken extends TypeToken<List<BookBean>> {
    final ExamResultActivity owner;

    ExamResultBookTypeToken(ExamResultActivity examresultactivity) {
        owner = examresultactivity;
    }
}
