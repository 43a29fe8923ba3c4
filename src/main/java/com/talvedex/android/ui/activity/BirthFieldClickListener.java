/*
 * Opens the birth-date picker popup of the owning registration activity whenever the view it is
 * attached to is clicked.
 */
package com.talvedex.android.ui.activity;

import android.view.View;

class BirthFieldClickListener implements View.OnClickListener {
    final EventsRegistActivity owner;

    BirthFieldClickListener(EventsRegistActivity eventsregistactivity) {
        owner = eventsregistactivity;
    }

    @Override
    public void onClick(View view) {
        owner.showBirthWindow();
    }
}
