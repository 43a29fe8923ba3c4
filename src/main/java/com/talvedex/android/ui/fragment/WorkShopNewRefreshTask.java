/*
 * Pull-down refresh: it stamps the header with the current local time, resets pageNumber to 1 and
 * reloads through initSofa.
 */
package com.talvedex.android.ui.fragment;

import java.util.Date;

class WorkShopNewRefreshTask implements Runnable {
  final WorkShopNewFragment fragment;

  WorkShopNewRefreshTask(WorkShopNewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    // 更新当前刷新的时间
    fragment.mRefreshView.onHeaderRefreshComplete("更新于:" + new Date().toLocaleString());
    // 从第一页重新加载数据
    fragment.pageNumber = 1;
    fragment.initSofa();
  }
}
