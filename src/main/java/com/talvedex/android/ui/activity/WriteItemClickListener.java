/*
 * Handles taps on the write screen's picture grid. Only the add-picture cell acts: it saves the
 * draft fields to preferences, opens the photo popup and hides the keyboard.
 */
package com.talvedex.android.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.talvedex.android.views.testpic.ImagePickerState;

class WriteItemClickListener implements AdapterView.OnItemClickListener {
	final KuaiBoPushWriteActivity activity;

	WriteItemClickListener(KuaiBoPushWriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// The cell after the last picture is the "add picture" button
		if (position == ImagePickerState.bitmaps.size()) {
			activity.titleStr = activity.mtitle.getText().toString();
			activity.contentStr = activity.mcontent.getText().toString();
			activity.summary = activity.mSummary.getText().toString();
			activity.inscribe = activity.write_inscribe.getText().toString();

			// The draft is written under the KuaiBo keys before the popup opens, so title,
			// content, tags, summary and inscribe stay stored while the user picks a photo.
			activity.mBaseSpUtils.putString("KuaiBoTitle", activity.titleStr);
			activity.mBaseSpUtils.putString("KuaiBoContent", activity.contentStr);
			activity.mBaseSpUtils.putString("KuaiBoTags", activity.tags);
			activity.mBaseSpUtils.putString("KuaiBoSummary", activity.summary);
			activity.mBaseSpUtils.putString("KuaiBoInscribe", activity.inscribe);

			// Only the constructor is called here; no reference to the popup is kept.
			activity.new PhotoPopupWindow(
					activity, activity.noScrollgridview);
			View view = activity.getWindow().peekDecorView();
			if (view != null) {
				InputMethodManager inputmanger = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}

	}
}
