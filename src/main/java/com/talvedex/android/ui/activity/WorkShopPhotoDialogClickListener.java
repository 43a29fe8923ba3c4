/*
 * Click handler for the popup's photo choice: it starts the write activity's photo capture, then
 * dismisses the popup.
 */
package com.talvedex.android.ui.activity;

import android.view.View;

/**
 * 拍照监听器
 */
class WorkShopPhotoDialogClickListener implements View.OnClickListener{
    final WorkShopWriteActivity.PhotoPopupWindow popup;

    WorkShopPhotoDialogClickListener(WorkShopWriteActivity.PhotoPopupWindow popup) {
        this.popup = popup;
    }
    @Override
    public void onClick(View v) {
        popup.activity.photo();
        popup.dismiss();
    }
}
