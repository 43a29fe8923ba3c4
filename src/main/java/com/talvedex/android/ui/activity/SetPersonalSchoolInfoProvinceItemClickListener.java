/*
 * A tap in the province list stores the trimmed province code, shows the name, saves it under the
 * preference key tags_string4, then reloads cities and closes the popup.
 */
package com.talvedex.android.ui.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 省份(二级联动)列表项点击事件监听器
 */
class SetPersonalSchoolInfoProvinceItemClickListener implements AdapterView.OnItemClickListener {

	final SetPersonalSchoolInfoActivity activity;

	SetPersonalSchoolInfoProvinceItemClickListener(SetPersonalSchoolInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String province = activity.mProvinceList.get(position).getLocationName().trim();
		activity.provinceCode = activity.mProvinceList.get(position).getLocationId().trim();
		activity.tvProvince.setText(province);
		// City and district texts are emptied since they belonged to the old province; initCity
		// runs only after provinceCode has been set.
		activity.tvCity.setText("");
		activity.tvDistrict.setText("");
		activity.mBaseSpUtils.putString("tags_string4", province);
		activity.initCity();
		activity.pwProvince.dismiss();
	}
}
