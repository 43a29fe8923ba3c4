/*
 * Gson type token for a list of lists of NewsBean, so a JSON array of arrays parses with element
 * types kept.
 */
package com.talvedex.android.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.NewsBean;

import java.util.ArrayList;

class PushNewsNestedListTypeToken extends TypeToken<ArrayList<ArrayList<NewsBean>>> {
  final TempPushNewsFragment.NewsListTask task;

  PushNewsNestedListTypeToken(TempPushNewsFragment.NewsListTask task) {
    this.task = task;
  }
}
