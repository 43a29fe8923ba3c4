/*
 * Makes the tapped row the reader's current chapter by storing its position in pos, then runs the
 * activity's initData, openChapter and play steps in that order.
 */
package com.talvedex.android.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class ChapterItemClickListener implements AdapterView.OnItemClickListener {
    final BookRLReadActivity activity;

    ChapterItemClickListener(BookRLReadActivity bookRLReadActivity) {
        activity = bookRLReadActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.pos = position;
        activity.initData();
        activity.openChapter();
        activity.play();
    }
}
