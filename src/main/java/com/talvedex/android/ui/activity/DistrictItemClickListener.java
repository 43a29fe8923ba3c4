/*
 * Applies a district picked from the popup list to the district field and closes the popup.
 */
package com.talvedex.android.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class DistrictItemClickListener implements AdapterView.OnItemClickListener {
    final EventsRegistActivity owner;

    DistrictItemClickListener(EventsRegistActivity eventsregistactivity) {
        owner = eventsregistactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        // position indexes dList, so that list must match the rows shown.
        String dist = owner.dList.get(position).getLocationName().trim();
        owner.district.setText(dist);
        // The trimmed name is stored in preferences under tags_string6, alongside the city's
        // tags_string5 key.
        owner.mBaseSpUtils.putString("tags_string6", dist);
        ((EventsRegistActivity) owner).popupWindowd.dismiss();
    }
}
