/*
 * Opens the interpretation screen for the activity's current word, whichever row was tapped. The
 * word text and the activity's phonetic and interpretation lists go along as extras.
 */
package com.talvedex.android.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * 查看词语释义
 */
class WordSearchItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final WordSearchLiteracyActivity activity;

    WordSearchItemClickListener(WordSearchLiteracyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.mBaseActivity, WordInterpretationActivity.class);
        intent.putExtra("word", activity.mWordDetail.getWord());
        intent.putStringArrayListExtra("phoneticList", activity.phoneticList);
        intent.putStringArrayListExtra("interpretationList", activity.interpretationList);
        activity.startActivity(intent);

    }
}
