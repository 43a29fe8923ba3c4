/*
 * Toggles the school-year picker: hides the keyboard, prepares the window, then dismisses it if it
 * is showing or shows it at the bottom centre of mLayout.
 */
package com.talvedex.android.ui.activity;

import android.view.Gravity;
import android.view.View;

class UpdateUserInfoSchoolYearClickListener implements View.OnClickListener {

    final UpdateUserInfoActivity activity;

    UpdateUserInfoSchoolYearClickListener(UpdateUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.hideInput();
        activity.initSchoolYearWindow();
        if (activity.schoolYearWindow.isShowing()) {
            activity.schoolYearWindow.dismiss();
        } else {
            activity.schoolYearWindow.showAtLocation(activity.mLayout,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // Both wheels are set to three visible rows each time the picker opens.
            activity.yearWheel.setVisibleItems(3);
            activity.monthWheel.setVisibleItems(3);
        }
    }

}
