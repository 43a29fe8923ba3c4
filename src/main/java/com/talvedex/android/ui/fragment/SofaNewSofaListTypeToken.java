/*
 * Gson type token that captures List<SofaBean> as a runtime Type, so a JSON array parses into that
 * list.
 */
package com.talvedex.android.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.SofaBean;

import java.util.List;

class SofaNewSofaListTypeToken extends TypeToken<List<SofaBean>> {
  final SofaNewFragment.SofaSearchTask task;

  SofaNewSofaListTypeToken(SofaNewFragment.SofaSearchTask task) {
    this.task = task;
  }
}
