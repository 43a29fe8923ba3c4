/*
 * Pull-down refresh: it stamps the header with the current time, resets ypageNumber to 1 when flag
 * is Y, and reloads via initSofas.
 */
package com.talvedex.android.ui.fragment;

import java.util.Date;

class WorkShopListRefreshTask implements Runnable {
  final WorkShopListFragment fragment;

  WorkShopListRefreshTask(WorkShopListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    // 更新当前刷新的时间
    fragment.mRefreshView.onHeaderRefreshComplete("更新于:" + new Date().toLocaleString());
    // 从第一页重新加载数据
    if (fragment.flag.equals("Y")) {
      fragment.ypageNumber = 1;
    }
    fragment.initSofas();
  }
}
