/*
 * Opens the content screen for the tapped workshop list entry, passing the SofaBean at that
 * position as an extra under the key SOFA.
 */
package com.talvedex.android.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class WorkShopItemClickListener implements android.widget.AdapterView.OnItemClickListener{
    final WorkShopListActivity activity;

    WorkShopItemClickListener(WorkShopListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        Intent intent = new Intent(activity.mBaseActivity, WorkShopContentActivity.class);
        // Position indexes sofaList directly, so the list must be in the adapter's order, and its
        // elements must be Serializable for the cast.
        intent.putExtra("SOFA", (Serializable) activity.sofaList.get(position));
        activity.startActivity(intent);
    }
}
