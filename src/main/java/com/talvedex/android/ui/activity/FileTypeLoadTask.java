/*
 * GETs the message types and parses them with Gson on the background thread. Then, on the UI
 * thread, it closes SendMsgActivity's progress dialog when there is one and stores the list in
 * typeList for the type popup.
 */
package com.talvedex.android.ui.activity;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.MsgCategoryBean;
import com.talvedex.android.net.HttpUtil;

import java.util.List;

/**
 * Loads the message types (a JSON array of MsgCategoryBean) for SendMsgActivity's type popup.
 */
class FileTypeLoadTask extends AsyncTask<String, Void, List<MsgCategoryBean>> {
	final SendMsgActivity activity;

	FileTypeLoadTask(SendMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	protected List<MsgCategoryBean> doInBackground(String... urls) {
		try {
			// Parsing happens here, off the UI thread. A Gson exception from a malformed reply
			// becomes null.
			return new Gson().fromJson(new HttpUtil().get(urls[0]), new TypeToken<List<MsgCategoryBean>>() {
			}.getType());
		} catch (RuntimeException e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(List<MsgCategoryBean> types) {
		if (activity.dialog != null) {
			activity.dialog.dismiss();
		}
		// typeList is assigned even when it is null, so a failed load replaces any earlier list.
		activity.typeList = types;
	}
}
