/*
 * Gson TypeToken subclass that captures List<BookBean> as a runtime type and keeps a BookActivity
 * reference.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.BookBean;

import java.util.List;

class BookListTypeToken extends TypeToken<List<BookBean>> {
	final BookActivity	bookActivity;
	BookListTypeToken(BookActivity bookActivity) {
		this.bookActivity = bookActivity;
	}
}
