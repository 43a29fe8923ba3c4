/*
 * Opens the birth-date popup on every touch event of the attached view, not only on a completed
 * click.
 */
package com.talvedex.android.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class BirthTouchListener implements View.OnTouchListener {
    final EventsRegistActivity owner;

    BirthTouchListener(EventsRegistActivity eventsregistactivity) {
        owner = eventsregistactivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        owner.showBirthWindow();
        // Returning false leaves the event unconsumed, so the view still gets its own touch
        // handling after the popup is shown.
        return false;
    }

}
