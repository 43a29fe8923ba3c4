/*
 * Closes the photo popup of the workshop write screen when its view is clicked, and does nothing
 * else.
 */
package com.talvedex.android.ui.activity;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final WorkShopWriteActivity.PhotoPopupWindow popupWindow;

    DismissDialogClickListener(WorkShopWriteActivity.PhotoPopupWindow photoPopupWindow) {
        popupWindow = photoPopupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
