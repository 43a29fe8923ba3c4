/*
 * Handles a pick in SetPositionActivity's city popup by recording the chosen city and its code,
 * clearing the district, then loading that city's districts and closing the popup.
 */
package com.talvedex.android.ui.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 位置(二级联动)城市列表项目点击监听器
 */
class PositionCityClickListener implements AdapterView.OnItemClickListener {

	final SetPositionActivity activity;

	PositionCityClickListener(SetPositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String city = activity.cList.get(position).getLocationName().trim();
		activity.cityCode = activity.cList.get(position).getLocationId().trim();
		activity.city.setText(city);
		activity.district.setText("");
		// Saved under tags_string5 so the district listener can read the city back when it builds
		// combined place names.
		activity.mBaseSpUtils.putString("tags_string5", city);
		activity.initDistrict();
		activity.popupWindowc.dismiss();
	}
}
