/*
 * Gson type token that captures List<SpecialBean> as a runtime Type, so a JSON array parses into
 * that list.
 */
package com.talvedex.android.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.SpecialBean;

import java.util.List;

class SpecialListTypeToken extends TypeToken<List<SpecialBean>> {
  final SofaSpecialFragment.SofaSpecialTask task;

  SpecialListTypeToken(SofaSpecialFragment.SofaSpecialTask task) {
    this.task = task;
  }
}
