/*
 * Opens the listing screen for a tapped child category. Each listener is built for one top-level
 * category position. On a tap it fetches that category's child list from the fragment and sends
 * the tapped child's code and name to the next activity.
 */
package com.talvedex.android.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talvedex.android.ui.activity.BookRLMoreActivity;

class BookCategoryItemClick
        implements AdapterView.OnItemClickListener {
    final BookRLClassilyFragment.CategoryAdapter categoryAdapter;
    /**
     * Index of the top-level category in the fragment's category list, fixed at construction;
     * childPosition only indexes within that category's children.
     */
    private final int position;

    BookCategoryItemClick(BookRLClassilyFragment.CategoryAdapter categoryAdapter_, int position_) {
        this.categoryAdapter = categoryAdapter_;
        this.position = position_;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int childPosition, long id) {
        // The child list is stored on the shared adapter, so later reads of bCs see the children
        // of the category tapped most recently.
        this.categoryAdapter.bCs = categoryAdapter.fragment.bkCategorys.get(this.position).getChildCategory(); //传值给下一个子界面
        Intent intent = new Intent(this.categoryAdapter.fragment.mActivity, BookRLMoreActivity.class);
        // The query is built by plain concatenation, so a category code A01 gives
        // ?categoryCode=A01.
        intent.putExtra("PAMAS", "?categoryCode=" + this.categoryAdapter.bCs.get(childPosition).getCategoryCode());
        intent.putExtra("BOOKNAME", this.categoryAdapter.bCs.get(childPosition).getCategoryName());
        this.categoryAdapter.fragment.startActivity(intent);
    }
}
