/*
 * Gallery button of the avatar popup: calls the activity's gallery method through the popup's
 * activity reference, then dismisses the popup.
 */
package com.talvedex.android.ui.activity;

import android.view.View;

class PhotoPickDialogGalleryListener implements View.OnClickListener {
    final PersonalCenterActivity.AvatarPopupWindow popup;

    PhotoPickDialogGalleryListener(PersonalCenterActivity.AvatarPopupWindow avatarpopupwindow) {
        this.popup = avatarpopupwindow;
    }

    @Override
    public void onClick(View view) {
        popup.activity.gallery();
        popup.dismiss();
    }
}
