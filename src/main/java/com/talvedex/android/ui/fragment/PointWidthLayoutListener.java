/*
 * Measures, once after layout, the distance between the first two indicator dots and stores it in
 * the fragment's mPointWidth.
 */
package com.talvedex.android.ui.fragment;

import android.view.ViewTreeObserver;

// 获取点间距。这里就是红点的移动距离
class PointWidthLayoutListener implements
        ViewTreeObserver.OnGlobalLayoutListener
{
    final BookRLBookFragment fragment;

    PointWidthLayoutListener(BookRLBookFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout()
    {
        // Removed at once so later layout passes do not repeat the measurement.
        fragment.llPointGroup.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        fragment.mPointWidth = fragment.llPointGroup.getChildAt(1).getLeft() - fragment.llPointGroup.getChildAt(0).getLeft();
    }
}
