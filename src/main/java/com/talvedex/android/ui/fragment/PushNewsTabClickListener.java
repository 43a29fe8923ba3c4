/*
 * Switches the news tab: it stores the tapped view's id as both code and tabPosition, and restarts
 * paging at 1. Id 0 sets flag and shows the KuaoBo list. Any other id clears endTime, clears flag
 * and shows the other list. The loop then marks the tapped tab as selected and clears the rest.
 */
package com.talvedex.android.ui.fragment;

import android.view.View;

/**
 * tab按钮监听事件
 */
class PushNewsTabClickListener implements View.OnClickListener {
  final TempPushNewsFragment fragment;

  PushNewsTabClickListener(TempPushNewsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    // The view id doubles as a tab index, so tabs need ids 0, 1, 2… matching their order in
    // llMenu.
    fragment.code = v.getId();
    fragment.tabPosition = v.getId();
    fragment.pageNum = 1;
    if (fragment.code == 0) {// 为快播时
      fragment.flag = true;
      fragment.showPushNewsKuaoBo();
    } else {// 其他时
      fragment.endTime = "";
      fragment.flag = false;
      fragment.showPushNewsOther();
    }
    for (int i = 0; i < fragment.llMenu.getChildCount(); i++) {
      View childView = fragment.llMenu.getChildAt(i);
      // Child i is selected only when i equals the tapped id, e.g. tapping id 2 selects the third
      // child.
      if (fragment.code == i) {
        // 选中当前菜单,其余取消选中
        childView.setSelected(true);
      } else {
        childView.setSelected(false);
      }
    }
  }
}
