/*
 * Gson type token that captures List<EduModelBean> as a runtime Type, so a JSON array parses into
 * that list.
 */
package com.talvedex.android.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.EduModelBean;

import java.util.List;

class EduModelListTypeToken extends TypeToken<List<EduModelBean>> {
  final WordCardFragment fragment;

  EduModelListTypeToken(WordCardFragment fragment) {
    this.fragment = fragment;
  }
}
