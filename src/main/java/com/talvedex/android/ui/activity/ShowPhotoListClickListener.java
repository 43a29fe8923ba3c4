/*
 * Opens PhotoListActivity from the workshop write screen and then closes the photo popup; the
 * popup's activity serves as both the intent's context and the caller.
 */
package com.talvedex.android.ui.activity;

import android.content.Intent;
import android.view.View;

class ShowPhotoListClickListener implements View.OnClickListener {
    final WorkShopWriteActivity.PhotoPopupWindow popupWindow;

    ShowPhotoListClickListener(WorkShopWriteActivity.PhotoPopupWindow photoPopupWindow) {
        popupWindow = photoPopupWindow;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(popupWindow.activity, PhotoListActivity.class);
        popupWindow.activity.startActivity(intent);
        popupWindow.dismiss();
    }
}
