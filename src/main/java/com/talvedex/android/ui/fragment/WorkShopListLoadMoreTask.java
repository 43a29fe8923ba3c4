/*
 * Pull-up load-more: it closes the footer spinner, advances ypageNumber only when flag is Y, and
 * always calls initSofas.
 */
package com.talvedex.android.ui.fragment;

class WorkShopListLoadMoreTask implements Runnable {
  final WorkShopListFragment fragment;

  WorkShopListLoadMoreTask(WorkShopListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.mRefreshView.onFooterRefreshComplete();
    if (fragment.flag.equals("Y")) {
      fragment.ypageNumber = fragment.ypageNumber + 1;
    }
    fragment.initSofas();
  }
}
