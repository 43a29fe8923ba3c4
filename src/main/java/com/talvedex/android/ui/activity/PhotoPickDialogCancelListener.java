/*
 * Cancel button of the avatar popup: it only dismisses the popup and starts neither the camera nor
 * the gallery.
 */
package com.talvedex.android.ui.activity;

import android.view.View;

class PhotoPickDialogCancelListener implements View.OnClickListener {
    final PersonalCenterActivity.AvatarPopupWindow popup;

    PhotoPickDialogCancelListener(PersonalCenterActivity.AvatarPopupWindow avatarpopupwindow) {
        this.popup = avatarpopupwindow;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
