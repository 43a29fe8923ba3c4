/*
 * Back button on the screen; calls onBackPressed so it acts like the system back key.
 */
package com.talvedex.android.ui.activity;

import android.view.View;

class TotalTopicsBackListener implements View.OnClickListener {

    final TotalTopicsActivity activity;

    TotalTopicsBackListener(TotalTopicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.onBackPressed();
    }

}
