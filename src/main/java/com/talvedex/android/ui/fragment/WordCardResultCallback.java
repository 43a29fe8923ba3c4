/*
 * HTTP callback for the word card models. Both outcomes dismiss the fragment's dialog. Success
 * replaces modelList and pushes it to modelAdapter, while failure shows the error text as a toast.
 */
package com.talvedex.android.ui.fragment;

import com.talvedex.android.bean.EduModelBean;
import com.talvedex.android.utils.HttpRequest;
import com.talvedex.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class WordCardResultCallback extends HttpRequest {
  final WordCardFragment fragment;

  WordCardResultCallback(WordCardFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  protected void onArrayResult(List<?> result) {
    fragment.dismissDialog();
    // An unchecked cast, so the request must yield EduModelBean items. The list is replaced, not
    // appended, so the adapter shows only the latest result.
    fragment.modelList = (ArrayList<EduModelBean>) result;

    fragment.modelAdapter.update(fragment.modelList);
  }

  @Override
  protected void onFailure(String des) {
    fragment.dismissDialog();
    ToastUtils.show(fragment.mActivity, des);
  }
}
