package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.WordDetail;

import java.util.List;

/**
 * Gson type token for List<WordDetail>; the activity is only held.
 */
class WordDetailListType2 extends TypeToken<List<WordDetail>> {
    final WordSearchResultActivity activity;
    WordDetailListType2(WordSearchResultActivity activity) {
        this.activity = activity;
    }
}
