/*
 * Feeds a list view with advice rows, each inflated once from item_advice and then recycled
 * through a ViewHolder that caches its four text views in the row's tag. setData swaps in the
 * caller's list and redraws; until it is called the list is null and the adapter reports no rows.
 * getView fills name, time and content straight from the bean and joins the replies into one text
 * block.
 */
package com.talvedex.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvedex.android.bean.AdviceBean;
import com.talvedex.android.bean.ReplyBean;
import com.talvedex.android.ui.R;

import java.util.ArrayList;

/**
 * The users' advice (feedback) list: who wrote it and when, the advice, and the replies to it.
 */
public class AdviceAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<AdviceBean> advices;

	public AdviceAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	/** Shows the given advice (the list itself is kept, not a copy). */
	public void setData(ArrayList<AdviceBean> advices) {
		this.advices = advices;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list, as before the first setData, counts as zero rows, so the list view asks for
		// no items.
		return advices == null ? 0 : advices.size();
	}

	@Override
	public Object getItem(int position) {
		return advices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a fresh row is inflated and has its views looked up; a recycled row reuses the
		// holder kept in its tag, so holder and tag must always be set together.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_advice, parent, false);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.tv_advice_item_name);
			holder.time = (TextView) convertView.findViewById(R.id.tv_advice_item_time);
			holder.content = (TextView) convertView.findViewById(R.id.tv_advice_item_content);
			holder.reply = (TextView) convertView.findViewById(R.id.tv_advice_item_reply);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		AdviceBean advice = advices.get(position);
		holder.name.setText(advice.getUserName());
		holder.time.setText(advice.getCreateTime());
		holder.content.setText(advice.getAdviceContent());
		// All replies, one per line, under the advice; none hides the reply box.
		StringBuilder replies = new StringBuilder();
		if (advice.getReplys() != null) {
			for (ReplyBean reply : advice.getReplys()) {
				if (replies.length() > 0) {
					replies.append('\n');
				}
				// Each reply gets the prefix string resource in front; two replies give prefix
				// plus the first, a newline, then prefix plus the second.
				replies.append(context.getString(R.string.advice_reply_prefix)).append(reply.getReplyContent());
			}
		}
		holder.reply.setText(replies);
		holder.reply.setVisibility(TextUtils.isEmpty(replies) ? View.GONE : View.VISIBLE);
		return convertView;
	}

	class ViewHolder {
		TextView name;
		TextView time;
		TextView content;
		TextView reply;
	}
}
