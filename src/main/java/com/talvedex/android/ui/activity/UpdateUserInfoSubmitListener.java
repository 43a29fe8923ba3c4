/*
 * Submit button for the profile form; hands the click to the activity's doBegin.
 */
package com.talvedex.android.ui.activity;

import android.view.View;

class UpdateUserInfoSubmitListener implements View.OnClickListener {

    final UpdateUserInfoActivity activity;

    UpdateUserInfoSubmitListener(UpdateUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.doBegin();
    }

}
