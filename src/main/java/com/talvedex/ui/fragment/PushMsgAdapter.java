/*
 * Adapts a list of push messages for AllPushFragment, each row showing a message's title and its
 * creation time formatted by DateUtils; setList swaps in a new list and notifies the view, which
 * rebuilds its rows from it.
 */
package com.talvedex.ui.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvedex.android.R;
import com.talvedex.android.bean.OAKuaiboMsgBean;
import com.talvedex.android.utils.DateUtils;

import java.util.ArrayList;

/**
 * AllPushFragment的推送列表：每行一条推送的标题和发送时间。
 */
class PushMsgAdapter extends BaseAdapter {

	final AllPushFragment fragment;
	private final FragmentActivity activity;
	/**
	 * Starts empty, so getCount returns 0 until setList is called.
	 */
	private ArrayList<OAKuaiboMsgBean> list = new ArrayList<OAKuaiboMsgBean>();

	PushMsgAdapter(AllPushFragment fragment, FragmentActivity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	public void setList(ArrayList<OAKuaiboMsgBean> list) {
		// The given list is kept by reference, so later changes to it show after the next notify.
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when no recycled view is offered; a recycled row simply has
			// its two text views overwritten.
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_push_theme, null);
		}
		// createTime must be a decimal long string, since it goes through Long.parseLong before
		// DateUtils formats it; any other text throws NumberFormatException.
		OAKuaiboMsgBean msg = list.get(position);
		((TextView) convertView.findViewById(R.id.tv_push_theme)).setText(msg.getFileTitle());
		((TextView) convertView.findViewById(R.id.tv_push_time)).setText(DateUtils.formatTime(Long.parseLong(msg.getCreateTime())));
		return convertView;
	}
}
