/*
 * List adapter that fills each book category row by writing the category's name into the row's
 * name text view. The layout resource id passed in goes straight to the base adapter.
 */
package com.talvedex.android.ui.fragment;

import android.content.Context;

import com.talvedex.android.adapter.BaseListAdapter;
import com.talvedex.android.adapter.ViewHolder;
import com.talvedex.android.bean.BookCategorybean;
import com.talvedex.android.ui.R;

class BookCategoryAdapter
        extends BaseListAdapter<BookCategorybean> {
    final BookRLClassilyFragment.CategoryAdapter categoryAdapter;

    BookCategoryAdapter(BookRLClassilyFragment.CategoryAdapter categoryAdapter_, Context context, int i) {
        super(context, i);
        this.categoryAdapter = categoryAdapter_;
    }

    @Override
    public void initViews(ViewHolder holder, BookCategorybean category) {
        // Only the category name is bound for each row.
        holder.setText2(R.id.tv_category_name, category.getCategoryName());
    }
}
