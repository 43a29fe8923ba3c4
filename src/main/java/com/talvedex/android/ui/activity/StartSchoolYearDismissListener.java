/*
 * When the year popup closes, writes the year wheel's choice into the start-of-school field; for
 * example, index 40 becomes 2000.
 */
package com.talvedex.android.ui.activity;

import android.widget.PopupWindow;

class StartSchoolYearDismissListener implements PopupWindow.OnDismissListener {
	
	final EventsRegistActivity owner;
	

	StartSchoolYearDismissListener(EventsRegistActivity eventsregistactivity) {
		owner = eventsregistactivity;
	}
	
	@Override
	public void onDismiss() {
		// the year wheel's first item is 1960
        owner.mStartSchoolYear.setText((owner.yearWheel.getCurrentItem() + 1960)+"");
	}
	
}
