/*
 * Click handler that calls the registration activity's showBirthWindow, the same action
 * BirthFieldClickListener takes.
 */
package com.talvedex.android.ui.activity;

import android.view.View;

class BirthPickerClickListener implements View.OnClickListener {
    final EventsRegistActivity owner;

    BirthPickerClickListener(EventsRegistActivity eventsregistactivity) {
        owner = eventsregistactivity;
    }

    @Override
    public void onClick(View view) {
    	owner.showBirthWindow();
    }
}
