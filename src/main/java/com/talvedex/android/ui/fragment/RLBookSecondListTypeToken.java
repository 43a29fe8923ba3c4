/*
 * Gson type token that captures List<RLBookBean> as a runtime Type, used from BestSellerTask, so a
 * JSON array parses into that list.
 */
package com.talvedex.android.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.RLBookBean;

import java.util.List;

class RLBookSecondListTypeToken extends TypeToken<List<RLBookBean>> {
  final BookRLBookFragment.BestSellerTask task;

  RLBookSecondListTypeToken(BookRLBookFragment.BestSellerTask task) {
    this.task = task;
  }
}
