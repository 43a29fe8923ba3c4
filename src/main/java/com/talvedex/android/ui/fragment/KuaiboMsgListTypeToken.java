/*
 * Gson type token that captures List<PushBean> as a runtime Type, so a JSON array parses into that
 * list.
 */
package com.talvedex.android.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.PushBean;

import java.util.List;

class KuaiboMsgListTypeToken extends TypeToken<List<PushBean>> {
  final TempPushNewsFragment.KuaiBoTask task;

  KuaiboMsgListTypeToken(TempPushNewsFragment.KuaiBoTask task) {
    this.task = task;
  }
}
