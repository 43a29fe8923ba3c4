/*
 * Adapter over FileCodeActivity's feedbackList. It reads the list live on every call instead of
 * keeping a copy, so when FeedbackListTask replaces or extends the list, the rows change after
 * notifyDataSetChanged. Each row uses the platform's two-line list item.
 */
package com.talvedex.android.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvedex.android.bean.FeedbackBean;

/** Rows of FileCodeActivity's receivers (its feedbackList): the name, then received and read. */
class FeedbackAdapter extends BaseAdapter {
	private final FileCodeActivity activity;

	FeedbackAdapter(FileCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the adapter can be attached before the first page
		// arrives.
		return activity.feedbackList == null ? 0 : activity.feedbackList.size();
	}

	@Override
	public Object getItem(int position) {
		// There is no null check here. Positions only come from below getCount, which is 0 while
		// the list is null.
		return activity.feedbackList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled row is reused as it is, and both text views are looked up again for every
			// row.
			convertView = activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		// The status line shows 已接收 only when isreceived is "1" and 已阅读 only when isreaded is "1";
		// null and any other value give the 未 forms. The two parts are joined by two spaces, e.g.
		// "已接收  未阅读".
		FeedbackBean feedback = activity.feedbackList.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(feedback.getReceiverName());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(
				("1".equals(feedback.getIsreceived()) ? "已接收" : "未接收") + "  "
						+ ("1".equals(feedback.getIsreaded()) ? "已阅读" : "未阅读"));
		return convertView;
	}
}
