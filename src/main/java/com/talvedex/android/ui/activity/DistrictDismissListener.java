/*
 * When the district popup closes, resets the district field's background to the join_tv_close
 * drawable, restoring its closed look.
 */
package com.talvedex.android.ui.activity;

import android.widget.PopupWindow;

import com.talvedex.android.ui.R;

class DistrictDismissListener implements PopupWindow.OnDismissListener {
    final EventsRegistActivity owner;

    DistrictDismissListener(EventsRegistActivity eventsregistactivity) {
        owner = eventsregistactivity;
    }

    @Override
    public void onDismiss() {
        owner.district.setBackgroundResource(R.drawable.join_tv_close);
    }
}
