/*
 * Runs a pull-up load-more: it closes the footer spinner, moves pageNum one page forward, and has
 * initData fetch that page.
 */
package com.talvedex.android.ui.fragment;

/**
 * 上拉加载实现
 */
class PushNewsLoadMoreTask implements Runnable {
  final TempPushNewsFragment fragment;

  PushNewsLoadMoreTask(TempPushNewsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.ptrvRefresh.onFooterRefreshComplete();
    // A plain increment with no upper bound, e.g. after page 2 initData asks for page 3.
    fragment.pageNum = fragment.pageNum + 1;
    fragment.initData();
  }
}
