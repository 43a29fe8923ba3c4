/*
 * Opens the push screen for a tapped reading-list row, passing that message's HTML URL and the
 * whole message bean.
 */
package com.talvedex.android.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class KuaiBoYueduItemClickListener implements AdapterView.OnItemClickListener {
    final KuaiBoMyYueduListActivity owner;

    KuaiBoYueduItemClickListener(KuaiBoMyYueduListActivity kuaiboyueduactivity) {
        owner = kuaiboyueduactivity;
    }


    public void onItemClick(AdapterView<?> adapterview, View view, int i,
                            long l) {
        Intent intent = new Intent(owner.mBaseActivity, KuaiBoPushActivity.class);
        // i indexes kmsgs directly; the URL goes under NEWS and the bean, cast to Serializable,
        // under KuaiboMsgsBean.
        intent.putExtra("NEWS", owner.kmsgs.get(i).getHtmlUrl());
        intent.putExtra("KuaiboMsgsBean",(Serializable)owner.kmsgs.get(i));
        owner.startActivity(intent);
    }
}
