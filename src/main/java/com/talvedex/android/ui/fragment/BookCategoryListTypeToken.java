package com.talvedex.android.ui.fragment;

import com.talvedex.android.bean.BookCategorybean;

import java.util.List;

// Gson type token for a list of book categories.
class BookCategoryListTypeToken
        extends com.google.gson.reflect.TypeToken<List<BookCategorybean>> {
    /**
     * The generic superclass, not this field, carries List<BookCategorybean> to Gson past erasure.
     */
    final BookRLClassilyFragment.CategoryLoadTask task;

    BookCategoryListTypeToken(BookRLClassilyFragment.CategoryLoadTask task_) {
        this.task = task_;
    }
}
