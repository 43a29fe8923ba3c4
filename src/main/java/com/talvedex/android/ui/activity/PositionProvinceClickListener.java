/*
 * Handles a pick in the province popup by recording the province and its code, clearing city,
 * district and the city code, then loading the province's cities and closing the popup.
 */
package com.talvedex.android.ui.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 省份(二级联动)列表项目点击监听器
 */
class PositionProvinceClickListener implements AdapterView.OnItemClickListener {

	final SetPositionActivity activity;

	PositionProvinceClickListener(SetPositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String provice = activity.pList.get(position).getLocationName().trim();
		activity.provinceCode = activity.pList.get(position).getLocationId().trim();
		activity.province.setText(provice);
		// City, district and cityCode are reset so that no value from the former province remains.
		activity.city.setText("");
		activity.district.setText("");
		activity.cityCode = "";
		activity.mBaseSpUtils.putString("tags_string4", provice);
		activity.initCity();
		activity.popupWindop.dismiss();
	}
}
