/*
 * Opens the birth date picker when this area is clicked, by calling the activity's
 * showBirthWindow.
 */
package com.talvedex.android.ui.activity;

import android.view.View;

class UpdateUserInfoBirthWindowClickListener implements View.OnClickListener {

    final UpdateUserInfoActivity activity;

    UpdateUserInfoBirthWindowClickListener(UpdateUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.showBirthWindow();
    }

}
