/*
 * On any grid item tap, asks the adapter to redraw all its items; the tapped position and view are
 * not read here.
 */
package com.talvedex.android.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class ImageGridItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ImageGridActivity owner;

    ImageGridItemClickListener(ImageGridActivity imagegridactivity) {
        owner = imagegridactivity;
    }
    
    public void onItemClick(AdapterView<?> adapterview, View view, int position,
    		long id) {
    	owner.adapter.notifyDataSetChanged();		
    }
}
