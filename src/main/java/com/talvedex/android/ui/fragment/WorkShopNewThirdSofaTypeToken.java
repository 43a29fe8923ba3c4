/*
 * Gson type token that captures List<SofaBean> as a runtime Type, used from ArticleListLoadTask,
 * so a JSON array parses into that list.
 */
package com.talvedex.android.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.SofaBean;

import java.util.List;

class WorkShopNewThirdSofaTypeToken extends TypeToken<List<SofaBean>> {
  final WorkShopNewFragment.ArticleListLoadTask task;

  WorkShopNewThirdSofaTypeToken(WorkShopNewFragment.ArticleListLoadTask task) {
    this.task = task;
  }
}
