package com.talvedex.android.ui.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.BaseAdapter;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.databean.MessageBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.utils.GsonUtils;
import com.talvedex.android.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Loads one page of an OA message box (fileManager/getFileListToInterface, a JSON array of
 * messages) into the box's list: page 1 replaces what it shows, a later page adds to it.
 */
public class MessagePageTask extends AsyncTask<String, Void, String> {
	private final Context context;
	private final ArrayList<MessageBean> msgs;
	private final BaseAdapter adapter;
	private final int page;

	public MessagePageTask(Context context, ArrayList<MessageBean> msgs, BaseAdapter adapter, int page) {
		this.context = context;
		this.msgs = msgs;
		this.adapter = adapter;
		this.page = page;
	}

	@Override
	protected String doInBackground(String... urls) {
		return new HttpUtil().get(urls[0]);
	}

	@Override
	protected void onPostExecute(String reply) {
		ArrayList<MessageBean> list = null;
		try {
			list = GsonUtils.fromJsonList(reply, new TypeToken<ArrayList<MessageBean>>() {
			});
		} catch (RuntimeException e) {
			// not a list: handled below
		}
		if (list == null) {
			ToastUtils.show(context, "加载失败");
			return;
		}
		if (page == 1) {
			msgs.clear();
		} else if (list.isEmpty()) {
			ToastUtils.show(context, "已经加载了所有数据");
		}
		msgs.addAll(list);
		adapter.notifyDataSetChanged();
	}
}
