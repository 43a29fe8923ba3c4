/*
 * Handles the popup's album option: starts the photo list screen from the popup's activity, then
 * dismisses the popup.
 */
package com.talvedex.android.ui.activity;

import android.content.Intent;
import android.view.View;

class PhotoDialogAlbumListener implements View.OnClickListener {

    final SofaWriteActivity.PhotoPopupWindow popup;

    PhotoDialogAlbumListener(SofaWriteActivity.PhotoPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(popup.activity, PhotoListActivity.class);
        popup.activity.startActivity(intent);
        popup.dismiss();
    }

}
