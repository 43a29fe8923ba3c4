package com.talvedex.android.ui.fragment;

import com.talvedex.android.bean.BookBean;

import java.util.List;

// Gson type token for a list of books.
class BookListTypeToken
        extends com.google.gson.reflect.TypeToken<List<BookBean>> {
    final BookShopFragment.BookListTask task;

    BookListTypeToken(BookShopFragment.BookListTask bookListTask) {
        this.task = bookListTask;
    }
}
