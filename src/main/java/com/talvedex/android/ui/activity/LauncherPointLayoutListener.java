/*
 * Runs after layout and records the pixel gap between the first two indicator points in
 * mPointWidth; for example, lefts of 0 and 30 give 30. It unregisters itself before measuring, so
 * it runs only once, and with fewer than two pages it leaves mPointWidth unchanged.
 */
package com.talvedex.android.ui.activity;

import android.view.ViewTreeObserver;

class LauncherPointLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final NewLauncherActivity activity;

    LauncherPointLayoutListener(NewLauncherActivity newlauncheractivity) {
        this.activity = newlauncheractivity;
    }

    @Override
    public void onGlobalLayout() {
        activity.llPointGroup.getViewTreeObserver().removeGlobalOnLayoutListener(
                this);
        // Distance between two indicator points, measured once laid out
        if (activity.homePages.size() > 1)
            activity.mPointWidth = activity.llPointGroup.getChildAt(1).getLeft()
                    - activity.llPointGroup.getChildAt(0).getLeft();
    }
}
