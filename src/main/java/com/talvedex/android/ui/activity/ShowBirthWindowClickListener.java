/*
 * Click handler that opens the registration activity's birth-date popup through showBirthWindow,
 * as the other birth listeners do.
 */
package com.talvedex.android.ui.activity;

import android.view.View;

class ShowBirthWindowClickListener implements View.OnClickListener {
    final EventsRegistActivity owner;

    ShowBirthWindowClickListener(EventsRegistActivity eventsregistactivity) {
        owner = eventsregistactivity;
    }

    @Override
    public void onClick(View view) {
        owner.showBirthWindow();
    }
}
