/*
 * Pull-up load-more: it closes the footer spinner, moves pageNumber one page forward, and has
 * initSofa fetch that page.
 */
package com.talvedex.android.ui.fragment;

class WorkShopNewLoadMoreTask implements Runnable {
  final WorkShopNewFragment fragment;

  WorkShopNewLoadMoreTask(WorkShopNewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.mRefreshView.onFooterRefreshComplete();
    fragment.pageNumber = fragment.pageNumber + 1;
    fragment.initSofa();
  }
}
