/*
 * Opens the birth picker on touch; onTouch runs for every touch event, and returning false leaves
 * the event to the view's own handling.
 */
package com.talvedex.android.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class UpdateUserInfoBirthTouchListener implements View.OnTouchListener {

    final UpdateUserInfoActivity activity;

    UpdateUserInfoBirthTouchListener(UpdateUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.showBirthWindow();
        return false;
    }

}
