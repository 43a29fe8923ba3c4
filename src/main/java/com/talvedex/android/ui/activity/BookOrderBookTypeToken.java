/*
 * Gson type token describing a List<BookBean>, so JSON arrays parse into typed book beans.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.BookBean;

import java.util.List;

class BookOrderBookTypeToken extends TypeToken<List<BookBean>> {

    final BookOrderActivity owner;

    BookOrderBookTypeToken(BookOrderActivity bookorderactivity) {
        owner = bookorderactivity;
    }
}
