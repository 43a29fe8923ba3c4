/*
 * Tap handler for the reading list. While the fragment's flagDelete is false, a tap adds the book
 * to the delete set or takes it out, sets its isdelete mark to match and redraws the list. When
 * the flag is true, the tap opens the book's screen instead.
 */
package com.talvedex.android.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talvedex.android.ui.activity.BookRLActivity;

import java.io.Serializable;

class BookRLMeItemClick
        implements AdapterView.OnItemClickListener {
    final BookRLMeFragment fragment;

    BookRLMeItemClick(BookRLMeFragment bookRLMeFragment) {
        this.fragment = bookRLMeFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!this.fragment.flagDelete) {
            // Toggle the clicked book in the delete selection
            if (this.fragment.deletebks.contains(this.fragment.bks.get(position))) {
                // Membership relies on contains and remove, so it follows RLBookBean equality.
                // Each remove is paired with mark 0 and each add with mark 1, which keeps the set
                // and the marks in step.
                this.fragment.deletebks.remove(this.fragment.bks.get(position));
                this.fragment.bks.get(position).setIsdelete(0);

            } else {
                this.fragment.deletebks.add(this.fragment.bks.get(position));
                this.fragment.bks.get(position).setIsdelete(1);
            }
            // Redraws the rows so the changed mark shows.
            this.fragment.bAdapter.notifyDataSetChanged();
        } else {
            Intent intent = new Intent(this.fragment.mActivity, BookRLActivity.class);
            // The book travels under the RLBOOK key as a Serializable extra.
            intent.putExtra("RLBOOK", (Serializable) this.fragment.bks.get(position));
            this.fragment.startActivity(intent);
        }
    }
}
