/*
 * Toggles a book's collected flag on tap. It reads the book from the view's tag, flips the flag
 * between "1" and "0", swaps the button image to match and saves the change through the fragment's
 * dao.
 */
package com.talvedex.android.ui.fragment;

import android.view.View;

import com.talvedex.android.bean.RLBookBean;
import com.talvedex.android.ui.R;

class FavoriteToggleClick
        implements View.OnClickListener {
    final BookRLMeFragment.BookListAdapter bookListAdapter;

    FavoriteToggleClick(BookRLMeFragment.BookListAdapter bookListAdapter_) {
        this.bookListAdapter = bookListAdapter_;
    }

    @Override
    public void onClick(View view) {
        // Row binding must have stored the book under this tag key; otherwise getTag returns null
        // and the next line throws.
        RLBookBean book = (RLBookBean) view.getTag(R.id.abs__action_bar);
        // Any value other than "1", including null, counts as not collected and becomes "1".
        if ("1".equals(book.getIscollection())) {
            book.setIscollection("0");
            view.setBackgroundResource(R.drawable.bookrl_fav_off);
        } else {
            book.setIscollection("1");
            view.setBackgroundResource(R.drawable.bookrl_fav_ok);
        }
        this.bookListAdapter.fragment.dao.updateCollection(book);
    }
}
