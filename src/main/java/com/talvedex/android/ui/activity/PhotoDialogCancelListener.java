/*
 * Handles the photo popup's cancel option by dismissing the popup and doing nothing else.
 */
package com.talvedex.android.ui.activity;

import android.view.View;

class PhotoDialogCancelListener implements View.OnClickListener {

    final SofaWriteActivity.PhotoPopupWindow popup;

    PhotoDialogCancelListener(SofaWriteActivity.PhotoPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }

}
