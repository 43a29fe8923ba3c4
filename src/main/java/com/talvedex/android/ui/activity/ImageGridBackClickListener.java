/*
 * Back button handler for the image grid: finishes the activity, returning to the previous screen
 * without recording any selection.
 */
package com.talvedex.android.ui.activity;

import android.view.View;

class ImageGridBackClickListener implements android.view.View.OnClickListener {
    final ImageGridActivity owner;

    ImageGridBackClickListener(
            ImageGridActivity imagegridactivity) {
        owner = imagegridactivity;
    }

    public void onClick(View view) {
        owner.finish();
    }
}
