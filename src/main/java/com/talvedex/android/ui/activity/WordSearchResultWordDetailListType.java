/*
 * Gson type token for List<WordDetail>, so the word search result JSON parses into word detail
 * beans.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.WordDetail;

import java.util.List;

class WordSearchResultWordDetailListType extends TypeToken<List<WordDetail>> {
    final WordSearchResultActivity activity;
    WordSearchResultWordDetailListType(WordSearchResultActivity activity) {
        this.activity = activity;
    }
}
