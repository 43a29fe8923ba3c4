/*
 * Pull-up load-more for the Sofa list: it closes the footer spinner, advances the page counter of
 * the list chosen by flag, then reloads via initSofas.
 */
package com.talvedex.android.ui.fragment;

class SofaListLoadMoreTask implements Runnable {
  final SofaListFragment fragment;

  SofaListLoadMoreTask(SofaListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.mRefreshView.onFooterRefreshComplete();
    // Each flag has its own counter, so paging one list leaves the others' pages alone. An
    // unmatched flag advances none but still reloads, and flag must be non-null.
    if (fragment.flag.equals("Y")) {
      fragment.ypageNumber = fragment.ypageNumber + 1;
    } else if (fragment.flag.equals("W")) {
      fragment.wpageNumber = fragment.wpageNumber + 1;
    } else if (fragment.flag.equals("M")) {
      fragment.mpageNumber = fragment.mpageNumber + 1;
    }
    fragment.initSofas();
  }
}
