/*
 * Handles the popup's camera option by calling the writing activity's photo method, then
 * dismissing the popup.
 */
package com.talvedex.android.ui.activity;

import android.view.View;

class PhotoDialogCameraListener implements View.OnClickListener {

    final SofaWriteActivity.PhotoPopupWindow popup;

    PhotoDialogCameraListener(SofaWriteActivity.PhotoPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.activity.photo();
        popup.dismiss();
    }

}
