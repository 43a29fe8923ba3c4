/*
 * Handler that turns message what=0 into a programmatic click on btnLaucher, running that button's
 * click listener. Other codes are ignored.
 */
package com.talvedex.android.ui.fragment;

import android.os.Handler;
import android.os.Message;

class WorkShopLaucherHandler extends Handler {
  final WorkShopLaucherFragment fragment;

  WorkShopLaucherHandler(WorkShopLaucherFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 0:
        fragment.btnLaucher.performClick();
        break;
    }

  }
}
