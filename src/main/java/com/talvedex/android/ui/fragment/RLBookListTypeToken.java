/*
 * Gson type token that captures List<RLBookBean> as a runtime Type, so a JSON array parses into
 * that list.
 */
package com.talvedex.android.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.RLBookBean;

import java.util.List;

class RLBookListTypeToken extends TypeToken<List<RLBookBean>> {
  final BookRLBookFragment.NewPublishTask task;

  RLBookListTypeToken(BookRLBookFragment.NewPublishTask task) {
    this.task = task;
  }
}
