/*
 * Reacts to taps on the photo grid; only the cell just past the last loaded bitmap responds, and
 * taps on photo cells are ignored.
 */
package com.talvedex.android.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.talvedex.android.views.testpic.ImagePickerState;

class SofaWriteGridItemClickListener implements AdapterView.OnItemClickListener {

    final SofaWriteActivity activity;

    SofaWriteGridItemClickListener(SofaWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // With 2 bitmaps loaded, positions 0 and 1 are photos and position 2 is this extra cell.
        if (position == ImagePickerState.bitmaps.size()) {
            activity.titleStr = activity.mtitle.getText().toString();
            activity.contentStr = activity.mcontent.getText().toString();
            // Title and content go to preferences under SOFATITLE and SOFACONTENT before the popup
            // opens, because its options lead away from this screen.
            activity.mBaseSpUtils.put("SOFATITLE", activity.titleStr);
            activity.mBaseSpUtils.put("SOFACONTENT", activity.contentStr);
            // The popup is built with the grid as its anchor, and no reference to it is kept here.
            activity.new PhotoPopupWindow(activity, activity.noScrollgridview);
            View localview = activity.getWindow().peekDecorView();
            // The keyboard is hidden only once the decor view exists to supply a window token.
            if (null != localview) {
                InputMethodManager inputmanger = (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(
                        localview.getWindowToken(), 0);
            }
        }
    }

}
