package com.talvedex.android.ui.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.BaseAdapter;

import com.talvedex.android.databean.MessageBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Posts a state change of checked OA messages (fileManager/updateFileStateToInterface:
 * fileCodeArr, userCode and isdeleted or iscollection); on result "1" the messages leave the
 * box's list. Without a list (a message's details) only done(true|false) runs.
 */
public class FileStateTask extends AsyncTask<Object, Void, Boolean> {
	final Context context;
	private final ArrayList<MessageBean> msgs;
	private final ArrayList<MessageBean> checkedMsgs;
	private final BaseAdapter adapter;

	public FileStateTask(Context context, ArrayList<MessageBean> msgs, ArrayList<MessageBean> checkedMsgs,
			BaseAdapter adapter) {
		this.context = context;
		this.msgs = msgs;
		this.checkedMsgs = checkedMsgs;
		this.adapter = adapter;
	}

	/** args: the url, then the form's List of NameValuePair. */
	@Override
	protected Boolean doInBackground(Object... args) {
		try {
			@SuppressWarnings("unchecked")
			List<? extends NameValuePair> params = (List<? extends NameValuePair>) args[1];
			String reply = new HttpUtil().postForm(params, (String) args[0]);
			return reply != null && "1".equals(JsonUtils.getString(JsonUtils.parseObject(reply), "result"));
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean ok) {
		if (ok && msgs != null) {
			msgs.removeAll(checkedMsgs);
			checkedMsgs.clear();
			adapter.notifyDataSetChanged();
		}
		done(ok);
	}

	/** Tells the user; hosts without a list do more. */
	void done(boolean ok) {
		ToastUtils.show(context, ok ? "操作成功" : "操作失败");
	}
}
