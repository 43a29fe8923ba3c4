/*
 * Gson type token that captures List<SofaNewBean> as a runtime Type, so a JSON array parses into
 * that list.
 */
package com.talvedex.android.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.SofaNewBean;

import java.util.List;

class WorkShopNewListTypeToken extends TypeToken<List<SofaNewBean>> {
  final WorkShopNewFragment.BannerLoadTask task;

  WorkShopNewListTypeToken(WorkShopNewFragment.BannerLoadTask task) {
    this.task = task;
  }
}
