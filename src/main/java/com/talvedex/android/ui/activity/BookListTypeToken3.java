/*
 * Keeps the generic type List<BookBean> at runtime so Gson can turn a JSON array into book beans
 * for the book-list task.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.BookBean;

import java.util.List;

class BookListTypeToken3 extends TypeToken<List<BookBean>> {
    final BookShopActivity.BookListTask bookListTask;

    BookListTypeToken3(BookShopActivity.BookListTask bookListTask1) {
        super();
        bookListTask = bookListTask1;
    }
}
