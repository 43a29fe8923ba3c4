/*
 * Fetches pushes from the URL passed to execute and parses them as a JSON array. Each push is
 * saved through the fragment's dao, and the whole stored set is then read back, reversed and shown
 * in the fragment's list. Fields of the fragment are changed directly, so this runs against its
 * current views.
 */
package com.talvedex.ui.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.OAKuaiboMsgBean;
import com.talvedex.android.net.HttpUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 按标签获取推送：收到的推送存入本地（MessageDao），列表按最新在前重新显示。
 */
class BatchFileListTask extends AsyncTask<String, Void, String> {

	/**
	 * Not a weak reference: the fragment is kept until the task finishes.
	 */
	final AllPushFragment fragment;

	BatchFileListTask(AllPushFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected String doInBackground(String... params) {
		// Runs off the main thread; only the first argument is used as the URL.
		return new HttpUtil().get(params[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		// Done before any check, so the dialog closes on every outcome.
		fragment.dismissDialog();
		// A failed request leaves the list as it is.
		if (TextUtils.isEmpty(result)) {
			return;
		}
		List<OAKuaiboMsgBean> pushes;
		try {
			pushes = new Gson().fromJson(result, new TypeToken<List<OAKuaiboMsgBean>>() {
			}.getType());
		} catch (JsonParseException e) {
			// Unparsable replies are dropped without changing the list.
			return;
		}
		for (OAKuaiboMsgBean push : pushes) {
			// Saves every push before reading back, so the list shows earlier pushes along with
			// the new ones.
			fragment.dao.save(push);
		}
		ArrayList<OAKuaiboMsgBean> msgs = fragment.dao.getMessages();
		if (msgs == null || msgs.isEmpty()) {
			// With nothing stored the "no push" view stays as it was.
			return;
		}
		// Reverses the order the dao returns.
		Collections.reverse(msgs);
		fragment.msgs = msgs;
		fragment.noPush.setVisibility(View.GONE);
		fragment.lv.setVisibility(View.VISIBLE);
		fragment.adapter.setList(msgs);
		// Reattaches the adapter after its list changes.
		fragment.lv.setAdapter(fragment.adapter);
	}
}
