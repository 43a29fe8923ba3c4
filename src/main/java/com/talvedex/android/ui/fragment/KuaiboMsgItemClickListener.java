/*
 * Opens KuaiBoPushActivity for a tapped row of the fragment's kmsgs list, passing that entry's
 * HTML URL under NEWS.
 */
package com.talvedex.android.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talvedex.android.ui.activity.KuaiBoPushActivity;

class KuaiboMsgItemClickListener implements AdapterView.OnItemClickListener {
  final TempPushNewsFragment fragment;

  KuaiboMsgItemClickListener(TempPushNewsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Intent intent = new Intent(fragment.getActivity(), KuaiBoPushActivity.class);
    // The row position indexes kmsgs directly, so kmsgs must be in the adapter's row order. The
    // whole bean also goes in as an extra, which needs it to be Serializable or Parcelable.
    intent.putExtra("NEWS", fragment.kmsgs.get(position).getHtmlUrl());
    intent.putExtra("KuaiboMsgsBean", fragment.kmsgs.get(position));
    fragment.startActivity(intent);
  }
}
