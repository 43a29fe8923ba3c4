/*
 * Handles a pick in the class popup list. The self-entry row swaps the class label for an edit
 * box, and any other row stores that class's name and code. The popup is dismissed either way.
 */
package com.talvedex.android.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class ClassItemClickListener implements AdapterView.OnItemClickListener {
	final SetClassDialogActivity activity;
	
	ClassItemClickListener(SetClassDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1,
			int position, long arg3) {
		if (activity.classList.get(position).getOrgName()
				.equals(activity.WriteClassBySelf)) {
			activity.mClass.setVisibility(View.GONE);
			activity.etclass.setVisibility(View.VISIBLE);
						
		} else {
			// Name and code are trimmed before storing.
			activity.className = activity.classList.get(position)
					.getOrgName().trim();
			activity.classCode = activity.classList.get(position)
					.getOrgCode().trim();
			activity.mClass.setText(activity.className);
		}
		activity.popupWindowd.dismiss();
	}
}
