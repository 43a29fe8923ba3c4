package com.talvedex.android.ui.activity;

import android.view.View;

import com.talvedex.android.ui.R;

/**
 * Lets one view act as a click proxy for another. The id serves as the tag key, and the tag must
 * hold a View.
 */
class PaperActionClickListener implements View.OnClickListener {
    final PaperActivity.AnswerAdapter adapter;

    PaperActionClickListener(PaperActivity.AnswerAdapter answeradapter) {
        this.adapter = answeradapter;
    }

    @Override
    public void onClick(View view) {
        // Forward the click to the view stored in the tag
        ((View) view.getTag(R.id.abs__action_bar)).performClick();
    }
}
