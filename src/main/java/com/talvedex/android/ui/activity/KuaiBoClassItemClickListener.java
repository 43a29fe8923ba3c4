/*
 * Opens the read-detail screen for a tapped class row, passing the row's class, the current
 * message bean and the read count.
 */
package com.talvedex.android.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class KuaiBoClassItemClickListener implements AdapterView.OnItemClickListener {
    final KuaiBoClassListActivity owner;

    KuaiBoClassItemClickListener(KuaiBoClassListActivity kuaiboclasslistactivity) {
        owner = kuaiboclasslistactivity;
    }


    public void onItemClick(AdapterView<?> adapterview, View view, int i,
                            long l) {
        Intent intent = new Intent(owner.mBaseActivity, KuaiBoNewsReadDetailActivity.class);
        // i indexes classs directly, so that list must line up with the rows; the class item is
        // cast to Serializable to fit putExtra.
        intent.putExtra("classs", (Serializable) owner.classs.get(i));
        intent.putExtra("KuaiboMsgsBean", owner.mKuaiboMsgBean);
        intent.putExtra("count", owner.mReadCount);
        owner.startActivity(intent);
    }
}
