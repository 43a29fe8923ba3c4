/*
 * Reacts only to the trailing add cell of the image grid. It saves the typed title and content to
 * preferences, opens the photo popup on the grid and hides the keyboard.
 */
package com.talvedex.android.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.talvedex.android.views.testpic.ImagePickerState;

class WorkShopPhotoItemClickListener implements android.widget.AdapterView.OnItemClickListener{
    final WorkShopWriteActivity activity;

    WorkShopPhotoItemClickListener(WorkShopWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
        // 点击最后的添加按钮
        if (position == ImagePickerState.bitmaps.size()) {
            // Position equals bitmaps.size() only for the cell after the last image; with 2
            // images, the add cell is position 2.
            activity.titleStr = activity.mtitle.getText().toString();
            activity.contentStr = activity.mcontent.getText().toString();
            // The draft is stored under SOFATITLE and SOFACONTENT before the popup opens.
            activity.mBaseSpUtils.putString("SOFATITLE",activity.titleStr);
            activity.mBaseSpUtils.putString("SOFACONTENT",activity.contentStr);
            activity.new PhotoPopupWindow(activity, activity.noScrollgridview);
            //隐藏键盘
            View view1 = activity.getWindow().peekDecorView();
            // With no decor view there is no window token, so the keyboard is left as it is.
            if (view1 != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);//强制隐藏键盘
                imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
            }
        }
    }
}
