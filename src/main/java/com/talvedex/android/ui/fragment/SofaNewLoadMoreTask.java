/*
 * Pull-up load-more: it closes the footer spinner, moves pageNumber one page forward, and has
 * initSofa load that page.
 */
package com.talvedex.android.ui.fragment;

class SofaNewLoadMoreTask implements Runnable {
  final SofaNewFragment fragment;

  SofaNewLoadMoreTask(SofaNewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.mRefreshView.onFooterRefreshComplete();
    fragment.pageNumber = fragment.pageNumber + 1;
    fragment.initSofa();
  }
}
