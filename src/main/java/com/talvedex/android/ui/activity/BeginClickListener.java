/*
 * Forwards a click on the view it is attached to into the registration activity's doBegin method,
 * holding no state of its own.
 */
package com.talvedex.android.ui.activity;

import android.view.View;

class BeginClickListener implements View.OnClickListener {
	
    final EventsRegistActivity owner;

    BeginClickListener(EventsRegistActivity eventsregistactivity) {
        owner = eventsregistactivity;
    }

	@Override
	public void onClick(View v) {
		((EventsRegistActivity)owner).doBegin();
	}
}
