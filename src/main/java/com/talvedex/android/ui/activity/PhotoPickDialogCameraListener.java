/*
 * Camera button of the avatar popup: calls the activity's photo method through the popup's
 * activity reference, then dismisses the popup.
 */
package com.talvedex.android.ui.activity;

import android.view.View;

class PhotoPickDialogCameraListener implements View.OnClickListener {
    final PersonalCenterActivity.AvatarPopupWindow popup;

    PhotoPickDialogCameraListener(PersonalCenterActivity.AvatarPopupWindow avatarpopupwindow) {
        this.popup = avatarpopupwindow;
    }

    @Override
    public void onClick(View view) {
        popup.activity.photo();
        popup.dismiss();
    }
}
