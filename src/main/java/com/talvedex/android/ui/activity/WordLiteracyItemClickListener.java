/*
 * Opens the interpretation screen for the current word, passing its phonetic and interpretation
 * lists as extras.
 */
package com.talvedex.android.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class WordLiteracyItemClickListener implements AdapterView.OnItemClickListener {

    final WordLiteracyActivity activity;

    WordLiteracyItemClickListener(WordLiteracyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The clicked position is not read; every item opens the same current word in mWordDetail.
        Intent intent = new Intent(activity.mBaseActivity,
                WordInterpretationActivity.class);
        intent.putExtra("word", activity.mWordDetail.getWord());
        intent.putStringArrayListExtra("phoneticList", activity.phoneticList);
        intent.putStringArrayListExtra("interpretationList",
                activity.interpretationList);
        activity.startActivity(intent);
    }

}
