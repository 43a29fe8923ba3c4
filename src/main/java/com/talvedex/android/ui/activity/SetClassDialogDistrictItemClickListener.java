/*
 * Picking a district stores its name and id, shows the name, discards the old school list and
 * calls initSchool. It then closes the popup.
 */
package com.talvedex.android.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class SetClassDialogDistrictItemClickListener implements AdapterView.OnItemClickListener {
	final SetClassDialogActivity activity;
	
	SetClassDialogDistrictItemClickListener(SetClassDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1,
			int position, long arg3) {
		
		activity.districtName = activity.dList.get(position).getLocationName()
				.trim();
		// The id is stored untrimmed, unlike the city id and the district name.
		activity.districtCode = activity.dList.get(position).getLocationId();

		activity.district.setText(activity.districtName);
			
		activity.schoolList = null;
		activity.initSchool();
		
		activity.popupWindowd.dismiss();
	}
}
