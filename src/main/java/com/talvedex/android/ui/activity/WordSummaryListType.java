/*
 * Gson type token for List<WordSummary>, used with the summary list task to parse JSON into
 * summaries.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.databean.WordSummary;

import java.util.List;

/**
 * 摘要
 */
class WordSummaryListType extends TypeToken<List<WordSummary>> {
    final WordLiteracyActivity.WordSummaryListTask task;
    WordSummaryListType(WordLiteracyActivity.WordSummaryListTask task) {
        this.task = task;
    }
}
