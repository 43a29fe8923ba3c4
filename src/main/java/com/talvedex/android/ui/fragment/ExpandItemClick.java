/*
 * Tap handler for the expand grid. It first sets LeftOpen to 1 in preferences, then chooses an
 * action by the tapped item's icon resource. Most icons hand a screen code to the fragment's
 * callback; the notify icon opens a fixed web address in an outside viewer.
 */
package com.talvedex.android.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.talvedex.android.ui.R;

class ExpandItemClick
        implements AdapterView.OnItemClickListener {
    final ExpandFragment fragment;

    ExpandItemClick(ExpandFragment expandFragment) {
        this.fragment = expandFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This is written before the switch, so it is stored even when no icon matches.
        this.fragment.mSpUtils.putInt("LeftOpen", 1);
        // Icon ids act as the keys, so the book shop icon delivers 15. An item whose icon is not
        // listed does nothing beyond the preference write.
        switch (this.fragment.items.get(position).getICON()) {
            case R.drawable.icon_launcher_edu:
                this.fragment.mCallBack.deliver(5);
                return;
            case R.drawable.icon_launcher_word:
                this.fragment.mCallBack.deliver(13);
                return;
            case R.drawable.icon_launcher_lookpic:
                this.fragment.mCallBack.deliver(14);
                return;
            case R.drawable.icon_launcher_bookshop:
                this.fragment.mCallBack.deliver(15);
                return;
            case R.drawable.icon_launcher_bookrl:
                this.fragment.mCallBack.deliver(17);
                return;
            case R.drawable.icon_launcher_composition:
                this.fragment.mCallBack.deliver(18);
                return;
            case R.drawable.icon_notify:
                Uri uri = Uri.parse("http://www.site.example");
                // ACTION_VIEW lets the system choose an app that can handle the address.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                this.fragment.startActivity(intent);
                return;
        }
    }
}
