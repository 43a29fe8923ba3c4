/*
 * Applies a province picked from the popup list: it stores the code, shows the name, clears city
 * and district, saves the name in preferences, loads that province's cities and closes the popup.
 */
package com.talvedex.android.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.talvedex.android.databean.CityBean;

/**
 * 省份点击事件
 * 
 */
class ProvinceItemClickListener implements AdapterView.OnItemClickListener {

	private final EventsRegistActivity activity;

	ProvinceItemClickListener(EventsRegistActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int i,
			long id) {
		// The clicked position indexes pList directly, so pList must be in the adapter's order.
		String provinceName = ((CityBean) activity.pList.get(i)).getLocationName().trim();
		// 保存所选省份ID
		activity.provinceCode = ((CityBean) activity.pList.get(i)).getLocationId().trim();
		activity.province.setText(provinceName);
		// City and district are cleared because they belonged to the previous province.
		activity.city.setText("");
		activity.district.setText("");
		// 存储所选省份名称
		activity.mBaseSpUtils.putString("tags_string4", provinceName);
		// 加载所选省份下的市
		activity.initCity();
		activity.popupWindop.dismiss();
	}
}
