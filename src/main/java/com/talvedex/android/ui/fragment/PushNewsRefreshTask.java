/*
 * Ends a pull-down refresh by stamping the header with the current local time, then reloads from
 * page one through initData.
 */
package com.talvedex.android.ui.fragment;

import java.util.Date;

/**
 * 下拉刷新实现
 */
class PushNewsRefreshTask implements Runnable {
  final TempPushNewsFragment fragment;

  PushNewsRefreshTask(TempPushNewsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    // 更新当前刷新的时间
    fragment.ptrvRefresh.onHeaderRefreshComplete("更新于:" + new Date().toLocaleString());
    // 从第一页重新加载数据
    fragment.pageNum = 1;
    // pageNum must be reset before this call, or the reload would fetch whatever page was reached
    // last.
    fragment.initData();
  }
}
