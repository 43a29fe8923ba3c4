/*
 * Opens SofaContentActivity for a tapped row. The SOFA extra comes from ySofas, wSofas or mSofas,
 * picked by the fragment's flag value Y, W or M and indexed by row position.
 */
package com.talvedex.android.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talvedex.android.ui.activity.SofaContentActivity;

class SofaListItemClickListener implements AdapterView.OnItemClickListener {
  final SofaListFragment fragment;

  SofaListItemClickListener(SofaListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Intent intent = new Intent(fragment.mActivity, SofaContentActivity.class);
    // If flag matches none of Y, W or M, no SOFA extra is added and the activity still starts.
    if (fragment.flag == "Y") {
      intent.putExtra("SOFA", fragment.ySofas.get(position));
    } else if (fragment.flag == "W") {
      intent.putExtra("SOFA", fragment.wSofas.get(position));
    } else if (fragment.flag == "M") {
      intent.putExtra("SOFA", fragment.mSofas.get(position));
    }
    fragment.startActivity(intent);
  }
}
