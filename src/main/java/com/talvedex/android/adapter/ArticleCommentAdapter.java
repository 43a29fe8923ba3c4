/*
 * Shows the list of comments given at construction, which nothing here replaces, in the built-in
 * two-line row. The first line joins the author, or a fixed label when the comment is anonymous,
 * with the time formatted by DateUtils, separated by two spaces; the second line holds the comment
 * text.
 */
package com.talvedex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvedex.android.databean.CommentBean;
import com.talvedex.android.utils.DateUtils;

import java.util.ArrayList;

/**
 * Rows of a CMS article's comments (CommentListActivity): who wrote it and when, then the text.
 * The older screen named it CommentAdapter, a name the Sofa comment adapter holds.
 */
public class ArticleCommentAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<CommentBean> comments;

	public ArticleCommentAdapter(Context context, ArrayList<CommentBean> comments) {
		this.context = context;
		this.comments = comments;
	}

	@Override
	public int getCount() {
		// The constructor's list is used directly, so it must be non-null, and changes the caller
		// makes to it show after notifyDataSetChanged.
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		CommentBean c = comments.get(position);
		String name = c.isIsanonymous() ? "匿名" : c.getCommentaryUserName();
		((TextView) convertView.findViewById(android.R.id.text1))
				.setText(name + "  " + DateUtils.formatCommentTime(c.getCommentaryTime()));
		((TextView) convertView.findViewById(android.R.id.text2)).setText(c.getContent());
		return convertView;
	}
}
