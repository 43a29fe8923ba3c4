/*
 * Opens WorkShopContentActivity for a tapped row, attaching an entry from ySofas as SOFA when flag
 * is Y.
 */
package com.talvedex.android.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talvedex.android.ui.activity.WorkShopContentActivity;

class WorkShopListItemClickListener implements AdapterView.OnItemClickListener {
  final WorkShopListFragment fragment;

  WorkShopListItemClickListener(WorkShopListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Intent intent = new Intent(fragment.mActivity, WorkShopContentActivity.class);
    // Any flag other than Y adds no extra, and the activity still starts without a SOFA entry.
    if (fragment.flag == "Y") {
      intent.putExtra("SOFA", fragment.ySofas.get(position));
    }
    fragment.startActivity(intent);
  }
}
