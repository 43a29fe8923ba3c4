/*
 * List adapter for EduModelBean rows; each row binds a module name and an icon image.
 */
package com.talvedex.android.ui.fragment;

import android.content.Context;

import com.talvedex.android.adapter.BaseListAdapter;
import com.talvedex.android.adapter.ViewHolder;
import com.talvedex.android.bean.EduModelBean;
import com.talvedex.android.ui.R;

class WordCardModelAdapter extends BaseListAdapter<EduModelBean> {
  final WordCardFragment fragment;

  WordCardModelAdapter(WordCardFragment fragment, Context context, int layoutResId) {
    super(context, layoutResId);
    this.fragment = fragment;
  }

  @Override
  public void initViews(ViewHolder holder, EduModelBean item) {
    // The icon address is a fixed base address with ICON appended, so ICON must be a path relative
    // to that base. setText2 returns the holder, which is why the calls chain.
    holder.setText2(R.id.tv_column_item_name, item.getMODULENAME()).setImageUrl(
        R.id.img_model_item_icon,
        "http://files.example/cms/" + item.getICON());
  }
}
