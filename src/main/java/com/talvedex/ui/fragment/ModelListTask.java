package com.talvedex.ui.fragment;

import android.os.Handler;

/** XiaoxiFragment's handler (mHandler); nothing posts to it yet. */
class ModelListTask extends Handler {
	final XiaoxiFragment fragment;

	ModelListTask(XiaoxiFragment fragment) {
		this.fragment = fragment;
	}
}
