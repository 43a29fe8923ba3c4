/*
 * Opens the content screen for the tapped entry of the list.
 */
package com.talvedex.android.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class SofaListItemClickListener implements AdapterView.OnItemClickListener {

    final SofaListActivity activity;

    SofaListItemClickListener(SofaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Intent intent = new Intent(activity.mBaseActivity,
                SofaContentActivity.class);
        // The position indexes sofaList directly, and the bean goes to SofaContentActivity under
        // the SOFA key, so it must be Serializable or the cast fails.
        intent.putExtra("SOFA", (Serializable) activity.sofaList.get(position));
        activity.startActivity(intent);
    }

}
