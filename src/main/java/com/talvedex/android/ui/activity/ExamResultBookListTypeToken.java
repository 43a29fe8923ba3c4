/*
 * Gson type token for List<BookBean>, holding the LoadBooksTask that creates it, so book JSON
 * arrays parse into typed beans.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.BookBean;

import java.util.List;

class ExamResultBookListTypeToken extends TypeToken<List<BookBean>> {
    final ExamResultActivity.LoadBooksTask task;

    ExamResultBookListTypeToken(
            com.talvedex.android.ui.activity.ExamResultActivity.LoadBooksTask loadbookstask) {
        task = loadbookstask;
    }
}
