/*
 * Opens BookActivity for the tapped row of the book shop, passing the chosen book as a
 * Serializable extra under the key "book".
 */
package com.talvedex.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class BookItemClickListener2 implements AdapterView.OnItemClickListener {
    final BookShopActivity activity;

    BookItemClickListener2(BookShopActivity bookShopActivity) {
        activity = bookShopActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        Intent intent = new Intent(activity.mBaseActivity,
                BookActivity.class);

        Bundle bundle = new Bundle();
        // position indexes bookList directly, so the list must stay in the same order as the
        // adapter's rows.
        bundle.putSerializable("book", activity.bookList.get(position));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
