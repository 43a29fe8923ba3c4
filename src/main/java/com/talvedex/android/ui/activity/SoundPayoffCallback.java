/*
 * Handles the purchase reply for one sound item: code 1 plays the item at the stored position,
 * code 0 sets the flag so the payoff prompt shows again.
 */
package com.talvedex.android.ui.activity;

import com.talvedex.android.utils.HttpRequest;

/**
 * 购买结果处理
 * 
 */
class SoundPayoffCallback extends HttpRequest {

	private final EduSoundListActivity activity;
	private final int position;

	SoundPayoffCallback(EduSoundListActivity activity, int position) {
		super();
		this.activity = activity;
		this.position = position;
	}

	@Override
	protected void onStringResult(String info) {
		activity.dismissDialog();
		// A non-integer reply throws NumberFormatException; codes other than 1 and 0 do nothing.
		int result = Integer.valueOf(info);
		switch (result) {
			case 1 :
				activity.play(position);
				break;
			case 0 :
				// 重置再次显示提示框标志
				activity.mBaseSpUtils.putBoolean("show_payoff_dialog_again", true);
				break;
		}
	}
}
