/*
 * Handles a pick in the district popup by showing and saving the district, appending three place
 * names to the activity's posList, then closing the popup.
 */
package com.talvedex.android.ui.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 地址(二级联动)地区列表项目点击事件监听器
 */
class PositionDistrictClickListener implements AdapterView.OnItemClickListener {

	final SetPositionActivity activity;

	PositionDistrictClickListener(SetPositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String district = activity.dList.get(position).getLocationName().trim();
		activity.district.setText(district);
		activity.mBaseSpUtils.putString("tags_string6", district);
		// Each pick appends three entries and removes none: province A, city B and district C add
		// "A", "AB" and "ABC". The first two are read from preferences and the last from the text
		// fields.
		activity.posList.add(activity.mBaseSpUtils.getString("tags_string4"));
		activity.posList.add(activity.mBaseSpUtils.getString("tags_string4") + activity.mBaseSpUtils.getString("tags_string5"));
		activity.posList.add(activity.province.getText().toString() + activity.city.getText().toString() + district);
		activity.popupWindowd.dismiss();
	}
}
