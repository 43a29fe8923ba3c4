/*
 * Opens SofaContentActivity with the entry of newSofas at the tapped position as the SOFA extra.
 */
package com.talvedex.android.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talvedex.android.ui.activity.SofaContentActivity;

class SofaNewItemClickListener implements AdapterView.OnItemClickListener {
  final SofaNewFragment fragment;

  SofaNewItemClickListener(SofaNewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Intent intent = new Intent(fragment.mActivity, SofaContentActivity.class);
    // The row position maps straight to newSofas, so that list must hold exactly the adapter's
    // rows, in the same order.
    intent.putExtra("SOFA", fragment.newSofas.get(position));
    fragment.startActivity(intent);
  }
}
