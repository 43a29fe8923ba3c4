/*
 * Pull-down refresh for the Sofa list: it stamps the header with the current time and resets to
 * page 1 only the counter of the list selected by flag, then calls initSofas.
 */
package com.talvedex.android.ui.fragment;

import java.util.Date;

class SofaListRefreshTask implements Runnable {
  final SofaListFragment fragment;

  SofaListRefreshTask(SofaListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    // 更新当前刷新的时间

    fragment.mRefreshView.onHeaderRefreshComplete("更新于:" + new Date().toLocaleString());
    // 从第一页重新加载数据
    if (fragment.flag.equals("Y")) {
      // Only the active list goes back to page 1; the other two keep their page numbers for when
      // their tab returns.
      fragment.ypageNumber = 1;
    } else if (fragment.flag.equals("W")) {
      fragment.wpageNumber = 1;
    } else if (fragment.flag.equals("M")) {
      fragment.mpageNumber = 1;
    }
    fragment.initSofas();
  }
}
