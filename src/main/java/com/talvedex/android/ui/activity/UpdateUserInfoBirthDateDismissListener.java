/*
 * When the birth date popup closes, the three wheels' selected items are copied into the year,
 * month and day text views, whichever way the popup was dismissed.
 */
package com.talvedex.android.ui.activity;

import android.widget.PopupWindow;

class UpdateUserInfoBirthDateDismissListener implements PopupWindow.OnDismissListener {

    final UpdateUserInfoActivity activity;

    UpdateUserInfoBirthDateDismissListener(UpdateUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // Indices are zero-based: year is 1960 plus index, month and day 1 plus index, so 0, 0, 0
        // gives 1960, 1, 1.
        activity.mBirthYear.setText(activity.yearWheel.getCurrentItem() + 1960
                + "");
        // Month and day are written without a leading zero, e.g. index 8 gives 9.
        activity.mBirthMonth.setText(activity.monthWheel.getCurrentItem() + 1
                + "");
        activity.mBirthDay.setText(activity.dayWheel.getCurrentItem() + 1 + "");
    }

}
