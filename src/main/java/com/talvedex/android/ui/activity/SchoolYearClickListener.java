/*
 * Toggles the school-year picker popup: it hides the keyboard and prepares the window, then either
 * closes it or shows it at the bottom centre.
 */
package com.talvedex.android.ui.activity;

import android.view.Gravity;
import android.view.View;

class SchoolYearClickListener implements View.OnClickListener {

	private final EventsRegistActivity activity;

	SchoolYearClickListener(EventsRegistActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 隐藏输入法
		activity.hideInput();
		activity.initSchoolYearWindow();
		if (activity.schoolYearWindow.isShowing()) {
			activity.schoolYearWindow.dismiss();
		} else {
			activity.schoolYearWindow.showAtLocation(activity.mLayout,
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			// After showing, both wheels are set to display three items at a time.
			activity.yearWheel.setVisibleItems(3);
			activity.monthWheel.setVisibleItems(3);
		}
	}	
}
