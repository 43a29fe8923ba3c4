/*
 * Opens the book screen for a tapped list row, remembering the row and passing the chosen book
 * along.
 */
package com.talvedex.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class BookItemClickListener implements AdapterView.OnItemClickListener {
    final ExamResultActivity owner;

    BookItemClickListener(ExamResultActivity examresultactivity) {
        owner = examresultactivity;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i,
                            long l) {
         Intent intent = new Intent(owner, BookActivity.class);
         // The row position is saved under SelectBook through the activity's preference helper
         // before the screen starts.
         owner.mBaseSpUtils.putInt("SelectBook", i);
         Bundle bundle = new Bundle();
         // Position i indexes bookList directly, so the list must match the adapter's rows; the
         // element is cast to Serializable to travel in the bundle.
         bundle.putSerializable("book", (Serializable)owner.bookList.get(i));
         intent.putExtras(bundle);
         owner.startActivity(intent);
    }
}
