/*
 * Click handler that finishes the photo list activity, returning to the screen below it.
 */
package com.talvedex.android.ui.activity;

import android.view.View;

class PhotoListCloseListener implements View.OnClickListener {
    final PhotoListActivity activity;

    PhotoListCloseListener(PhotoListActivity photolistactivity) {
        this.activity = photolistactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
