/*
 * When the school-year popup closes, writes wheel index plus 1960 into the field, so index 0 shows
 * 1960 and index 45 shows 2005.
 */
package com.talvedex.android.ui.activity;

import android.widget.PopupWindow;

class SchoolYearDismissListener implements PopupWindow.OnDismissListener {

    final UpdateUserInfoActivity activity;

    SchoolYearDismissListener(UpdateUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.mStartSchoolYear.setText(activity.yearWheel.getCurrentItem()
                + 1960 + "");
    }

}
