/*
 * A tap in the district list keeps the trimmed code in districtCode, shows the trimmed name, saves
 * it under the preference key tags_string6 and closes the popup. Unlike the province and city
 * handlers, it clears nothing and loads no further list.
 */
package com.talvedex.android.ui.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 地区(二级联动)列表项点击事件监听器
 */
class SetPersonalSchoolInfoDistrictItemClickListener implements AdapterView.OnItemClickListener {

	final SetPersonalSchoolInfoActivity activity;

	SetPersonalSchoolInfoDistrictItemClickListener(SetPersonalSchoolInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String district = activity.mDistrictList.get(position).getLocationName().trim();
		activity.districtCode = activity.mDistrictList.get(position).getLocationId().trim();
		activity.tvDistrict.setText(district);
		activity.mBaseSpUtils.putString("tags_string6", district);
		activity.pwDistrict.dismiss();
	}
}
