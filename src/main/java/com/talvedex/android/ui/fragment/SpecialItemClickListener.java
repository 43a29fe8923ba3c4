/*
 * Opens SofaListActivity for a tapped special, passing a fixed rankType of SPECIAL with that
 * special's code and name.
 */
package com.talvedex.android.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talvedex.android.ui.activity.SofaListActivity;

class SpecialItemClickListener implements AdapterView.OnItemClickListener {
  final SofaSpecialFragment fragment;

  SpecialItemClickListener(SofaSpecialFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // 专文
    Intent intent = new Intent(fragment.mActivity, SofaListActivity.class);
    intent.putExtra("rankType", "SPECIAL");
    // Both values are read from specials by row position, so specials must be in the adapter's row
    // order.
    intent.putExtra("specialCode", fragment.specials.get(position).getSpecialCode());
    intent.putExtra("titleName", fragment.specials.get(position).getSpecialName());
    fragment.startActivity(intent);
  }
}
