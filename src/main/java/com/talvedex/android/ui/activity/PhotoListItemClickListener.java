/*
 * Opens an album: it passes the tapped entry's image list and the activity's from value to
 * ImageGridActivity, then finishes the list so that back skips it.
 */
package com.talvedex.android.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class PhotoListItemClickListener implements AdapterView.OnItemClickListener {
    final PhotoListActivity activity;

    PhotoListItemClickListener(PhotoListActivity photolistactivity) {
        this.activity = photolistactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i,
            long l) {
        Intent intent = new Intent(activity, ImageGridActivity.class);

        intent.putExtra("FROM", activity.from);
        // The cast selects the Serializable overload of putExtra, so the list's runtime type must
        // be serializable.
        intent.putExtra("imagelist",
                (Serializable) activity.dataList.get(i).imageList);

        activity.startActivity(intent);
        activity.finish();
    }
}
