/*
 * Gson type token that captures List<SofaNewBean> as a runtime Type, so a JSON array parses into
 * that list.
 */
package com.talvedex.android.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.SofaNewBean;

import java.util.List;

class SofaNewListTypeToken extends TypeToken<List<SofaNewBean>> {
  final SofaNewFragment.SofaBannerTask task;

  SofaNewListTypeToken(SofaNewFragment.SofaBannerTask task) {
    this.task = task;
  }
}
