/*
 * A tap in the city list stores the trimmed city code, shows the trimmed name, saves it under the
 * preference key tags_string5, reloads districts and closes the popup.
 */
package com.talvedex.android.ui.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 城市(二级联动)列表项点击事件监听器
 */
class SetPersonalSchoolInfoCityItemClickListener implements AdapterView.OnItemClickListener {

	final SetPersonalSchoolInfoActivity activity;

	SetPersonalSchoolInfoCityItemClickListener(SetPersonalSchoolInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String city = activity.mCityList.get(position).getLocationName().trim();
		activity.cityCode = activity.mCityList.get(position).getLocationId().trim();
		activity.tvCity.setText(city);
		// The district text is emptied because a district of the previous city no longer fits.
		activity.tvDistrict.setText("");
		activity.mBaseSpUtils.putString("tags_string5", city);
		activity.initDistrict();
		activity.pwCity.dismiss();
	}
}
