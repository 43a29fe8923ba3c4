/*
 * Passes a click on to the view stored in the clicked view's tag under R.id.abs__action_bar; if no
 * view was stored there, getTag returns null and the call throws a NullPointerException.
 */
package com.talvedex.android.ui.activity;

import android.view.View;

import com.talvedex.android.ui.R;

class DelegateClickListener implements View.OnClickListener {
    final CompositionGuideActivity.ExpertAdapter expertAdapter;

    DelegateClickListener(CompositionGuideActivity.ExpertAdapter expertAdapter) {
        this.expertAdapter = expertAdapter;
    }

    @Override
    public void onClick(View v) {
        ((View) v.getTag(R.id.abs__action_bar)).performClick();
    }
}
