/*
 * Opens WorkShopContentActivity with the entry of newSofas at the tapped position as the SOFA
 * extra.
 */
package com.talvedex.android.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talvedex.android.ui.activity.WorkShopContentActivity;

class WorkShopNewItemClickListener implements AdapterView.OnItemClickListener {
  final WorkShopNewFragment fragment;

  WorkShopNewItemClickListener(WorkShopNewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Intent intent = new Intent(fragment.mActivity, WorkShopContentActivity.class);
    // The row position indexes newSofas directly, so that list must match the adapter's rows in
    // order.
    intent.putExtra("SOFA", fragment.newSofas.get(position));
    fragment.startActivity(intent);
  }
}
