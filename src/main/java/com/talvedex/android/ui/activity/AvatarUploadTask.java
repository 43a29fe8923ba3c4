package com.talvedex.android.ui.activity;

import android.os.AsyncTask;

import java.io.File;

/**
 * Uploads the cropped avatar of ZhongXinActivity off the main thread (ZhongXinActivity.uploadFile).
 */
class AvatarUploadTask extends AsyncTask<File, String, String> {
	final ZhongXinActivity activity;

	AvatarUploadTask(ZhongXinActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(File... files) {
		return activity.uploadFile(files[0]);
	}
}
