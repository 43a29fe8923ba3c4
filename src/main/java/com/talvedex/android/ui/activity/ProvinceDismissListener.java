/*
 * When the province popup closes, sets the province field's background back to the join_tv_close
 * drawable, restoring its closed look.
 */
package com.talvedex.android.ui.activity;

import android.widget.PopupWindow;

import com.talvedex.android.ui.R;

class ProvinceDismissListener implements PopupWindow.OnDismissListener {
    final EventsRegistActivity owner;

    ProvinceDismissListener(EventsRegistActivity eventsregistactivity) {
        owner = eventsregistactivity;
    }

    @Override
    public void onDismiss() {
        owner.province.setBackgroundResource(R.drawable.join_tv_close);
    }
}
