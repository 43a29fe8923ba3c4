/*
 * Book shop tap handler that stores the tapped position in shared preferences, then opens the book
 * screen through the fragment's own launch method.
 */
package com.talvedex.android.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talvedex.android.ui.activity.BookActivity;

class BookShopItemClick
        implements AdapterView.OnItemClickListener {
    final BookShopFragment fragment;

    BookShopItemClick(BookShopFragment bookShopFragment) {
        this.fragment = bookShopFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.fragment.mActivity, BookActivity.class);
        // The position goes through preferences under SelectBook, not as an intent extra, and it
        // is written before the launch.
        this.fragment.mSpUtils.putInt("SelectBook", position);
        this.fragment.startNewAty(intent);
    }
}
