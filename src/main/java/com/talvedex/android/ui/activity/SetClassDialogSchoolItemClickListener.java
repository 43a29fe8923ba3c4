/*
 * Handles a school pick. The self-entry row swaps the school and class labels for edit boxes. A
 * real school restores the labels, stores its trimmed name and code, shows the name and calls
 * initClass. The school popup closes either way.
 */
package com.talvedex.android.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class SetClassDialogSchoolItemClickListener implements AdapterView.OnItemClickListener {
	final SetClassDialogActivity activity;
	
	SetClassDialogSchoolItemClickListener(SetClassDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1,
			int position, long arg3) {
		if (activity.schoolList.get(position).getOrgName()
				.equals(activity.WriteSchoolBySelf)) {
			activity.school.setVisibility(View.GONE);
			activity.etSchool.setVisibility(View.VISIBLE);
			activity.mClass.setVisibility(View.GONE);
			activity.etclass.setVisibility(View.VISIBLE);
						
		} else {
			
			// Restoring the labels undoes an earlier self-entry choice, so picking a real school
			// afterwards shows the selection views again.
			activity.school.setVisibility(View.VISIBLE);
			activity.etSchool.setVisibility(View.GONE);
			activity.mClass.setVisibility(View.VISIBLE);
			activity.etclass.setVisibility(View.GONE);
			
			activity.SchoolName = activity.schoolList.get(position)
					.getOrgName().trim();
			activity.SchoolCode = activity.schoolList.get(position)
					.getOrgCode().trim();
			activity.school.setText(activity.SchoolName);
			
			activity.initClass();
		}
		activity.popupWindop.dismiss();
		
	}
}
