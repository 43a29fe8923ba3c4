/*
 * Opens the content screen for a tapped entry, taking the bean from wSofas or mSofas according to
 * the activity's flag.
 */
package com.talvedex.android.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class SofaPrizeListItemClickListener implements AdapterView.OnItemClickListener {

    final SofaPrizeListActivity activity;

    SofaPrizeListItemClickListener(SofaPrizeListActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Intent intent = new Intent(activity.mBaseActivity,
                SofaContentActivity.class);
        // The position indexes whichever list the flag selects; if neither comparison holds, the
        // screen still starts, but without a SOFA extra.
        if (activity.flag == "W") {
            intent.putExtra("SOFA",
                    (Serializable) activity.wSofas.get(position));
        } else if (activity.flag == "M") {
            intent.putExtra("SOFA",
                    (Serializable) activity.mSofas.get(position));
        }
        activity.startActivity(intent);
    }

}
