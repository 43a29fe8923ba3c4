/*
 * Opens BookRLActivity for the tapped row, sending that row's entry from modelList under the key
 * "RLBOOK", with the transition startNewAty adds.
 */
package com.talvedex.android.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class BookRLItemClickListener implements AdapterView.OnItemClickListener {
    final BookRLMoreActivity activity;

    BookRLItemClickListener(BookRLMoreActivity bookRLMoreActivity) {
        activity = bookRLMoreActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.mBaseSpUtils.getString("edu_user_code");
        Intent intent = new Intent(activity.mBaseActivity, BookRLActivity.class);
        // The cast makes putExtra take the Serializable overload; an element that isn't
        // Serializable throws ClassCastException here.
        intent.putExtra("RLBOOK", (Serializable) activity.modelList.get(position));
        activity.startNewAty(intent);
    }
}
