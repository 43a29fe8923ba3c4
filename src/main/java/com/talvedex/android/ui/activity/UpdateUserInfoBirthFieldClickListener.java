/*
 * Opens the birth date picker when the birth field is clicked, by calling the activity's
 * showBirthWindow.
 */
package com.talvedex.android.ui.activity;

import android.view.View;

class UpdateUserInfoBirthFieldClickListener implements View.OnClickListener {

    final UpdateUserInfoActivity activity;

    UpdateUserInfoBirthFieldClickListener(UpdateUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.showBirthWindow();
    }

}
