/*
 * Measures, once, the spacing between the first two points in llPointGroup and stores it in
 * mPointWidth.
 */
package com.talvedex.android.ui.fragment;

import android.view.ViewTreeObserver;

class SofaNewPointLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final SofaNewFragment fragment;

  SofaNewPointLayoutListener(SofaNewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onGlobalLayout() {
    // The listener is removed on its first call, so the width is measured once. At least two
    // points must exist; e.g. left edges 10 and 40 give 30.
    fragment.llPointGroup.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    fragment.mPointWidth =
        fragment.llPointGroup.getChildAt(1).getLeft()
            - fragment.llPointGroup.getChildAt(0).getLeft();
  }
}
