/*
 * Applies a city picked from the popup list: stores its name and code, clears the district, then
 * reloads districts for that city.
 */
package com.talvedex.android.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final EventsRegistActivity owner;

    CityItemClickListener(EventsRegistActivity eventsregistactivity) {
        owner = eventsregistactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        String city = owner.cList.get(position).getLocationName().trim();
        ((EventsRegistActivity) owner).cityCode = owner.cList.get(position).getLocationId().trim();
        owner.city.setText(city);
        // The old district belongs to the previous city, so it is blanked before initDistrict
        // fills in the new choices.
        owner.district.setText("");
        // The trimmed city name is also kept in preferences under tags_string5.
        owner.mBaseSpUtils.putString("tags_string5", city);
        ((EventsRegistActivity) owner).initDistrict();
        ((EventsRegistActivity) owner).popupWindowc.dismiss();
    }
}
