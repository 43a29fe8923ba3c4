/*
 * Measures, once, the gap between the first two points in llPointGroup into mPointWidth, and only
 * when pageSofas has more than one entry.
 */
package com.talvedex.android.ui.fragment;

import android.view.ViewTreeObserver;

class WorkShopNewPointLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final WorkShopNewFragment fragment;

  WorkShopNewPointLayoutListener(WorkShopNewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onGlobalLayout() {
    fragment.llPointGroup.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    // With zero or one entry in pageSofas there is no second point, so mPointWidth keeps its
    // earlier value.
    if (fragment.pageSofas.size() > 1) {
      fragment.mPointWidth =
          fragment.llPointGroup.getChildAt(1).getLeft()
              - fragment.llPointGroup.getChildAt(0).getLeft();
    }
  }
}
