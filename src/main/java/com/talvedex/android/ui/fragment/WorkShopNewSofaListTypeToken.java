/*
 * Gson type token that captures List<SofaBean> as a runtime Type, so a JSON array parses into that
 * list.
 */
package com.talvedex.android.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.SofaBean;

import java.util.List;

class WorkShopNewSofaListTypeToken extends TypeToken<List<SofaBean>> {
  final WorkShopNewFragment.SearchTask task;

  WorkShopNewSofaListTypeToken(WorkShopNewFragment.SearchTask task) {
    this.task = task;
  }
}
