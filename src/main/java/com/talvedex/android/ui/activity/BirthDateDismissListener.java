/*
 * When the birth-date popup closes, copies the three wheel positions of the owning activity into
 * its year, month and day text fields.
 */
package com.talvedex.android.ui.activity;

import android.widget.PopupWindow;

class BirthDateDismissListener implements PopupWindow.OnDismissListener {
    final EventsRegistActivity owner;

    BirthDateDismissListener(EventsRegistActivity eventsregistactivity) {
        owner = eventsregistactivity;
    }

    @Override
    public void onDismiss() {
        // wheel items start at year 1960, month 1 and day 1
        owner.mBirthYear.setText((owner.yearWheel.getCurrentItem() + 1960)+"");
        // A month index of 11 shows as 12; the fields change only on dismiss, not while the wheels
        // turn.
        owner.mBirthMonth.setText((owner.monthWheel.getCurrentItem() + 1) + "");
        owner.mBirthDay.setText((owner.dayWheel.getCurrentItem() + 1) + "");
    }
}
