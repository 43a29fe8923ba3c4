package com.talvedex.android.ui.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * Ends ZhongXinActivity's avatar menu hide animation: the menu, and the dimmed layer behind it
 * when there is one, take the requested visibility.
 */
class AvatarMenuAnimationListener implements Animation.AnimationListener {
	final ZhongXinActivity activity;
	private final View dialog;
	private final int op;
	private final View clickDialog;

	AvatarMenuAnimationListener(ZhongXinActivity activity, View dialog, int op, View clickDialog) {
		this.activity = activity;
		this.dialog = dialog;
		this.op = op;
		this.clickDialog = clickDialog;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		dialog.setVisibility(op);
		if (clickDialog != null) {
			clickDialog.setVisibility(op);
		}
	}
}
