/*
 * Picking a city stores its trimmed name and id, shows the name, clears the district text, calls
 * initDistrict and drops the school list. It then closes the city popup.
 */
package com.talvedex.android.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class SetClassDialogCityItemClickListener implements AdapterView.OnItemClickListener {
	final SetClassDialogActivity activity;
	
	SetClassDialogCityItemClickListener(SetClassDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1,
			int position, long arg3) {
		
		activity.cityName = activity.cList.get(position).getLocationName()
				.trim();
		activity.cityCode = activity.cList.get(position).getLocationId()
				.trim();
		activity.city.setText(activity.cityName);
		
		activity.district.setText("");
		activity.initDistrict();
		
		// The previous city's schools no longer apply.
		activity.schoolList = null;
		
		activity.popupWindowc.dismiss();
		
	}
}
