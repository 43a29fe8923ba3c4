/*
 * Drives a two-level expandable menu from a list of group beans, each holding a title, an image
 * resource and an optional list of child title strings. Group rows show the title and image, and
 * child rows show only the child string. Ids are positions and hasStableIds is false, so the view
 * does not rely on ids across data changes.
 */
package com.talvedex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvedex.android.databean.LeftGroupBean;
import com.talvedex.android.ui.R;

import java.util.ArrayList;

public class LeftGroupAdapter extends BaseExpandableListAdapter {
	private ArrayList<LeftGroupBean> groups;
	private LayoutInflater inflater;

	public LeftGroupAdapter(Context context,
			ArrayList<LeftGroupBean> groups) {
		this.groups = groups;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	/**
	 * A group whose children list is null counts as having no children, so it never expands into
	 * child rows.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		return groups.get(groupPosition).getChildren() == null ? 0 : groups
				.get(groupPosition).getChildren().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	/**
	 * Returns null for a group without children instead of failing on the null list.
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).getChildren() == null ? null
				: groups.get(groupPosition).getChildren().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		LeftGroupBean bean = groups.get(groupPosition);
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.fragment_left_group_item,
					parent, false);
			holder.title = (TextView) convertView
					.findViewById(R.id.left_group_title);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.iv_left_group_pic);
			convertView.setTag(holder);
			// The indicator is looked up after setTag. This still works because the tag holds the
			// same holder object that is being filled.
			holder.indicator = (ImageView) convertView.findViewById(R.id.iv_left_indicat);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.title.setText(bean.getGroupTitle());
		// Title and background are both reset on every call, so a recycled group row never keeps
		// another group's content.
		holder.icon.setBackgroundResource(bean.getImgResId());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// Guards the same null-children case as getChildrenCount. Because that method reports 0
		// for such groups, normal expansion does not reach this branch.
		if (groups.get(groupPosition).getChildren() == null) {
			return null;
		}
		String childTitle = groups.get(groupPosition).getChildren()
				.get(childPosition);
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.fragment_left_child_item,
					parent, false);
			holder.title = (TextView) convertView
					.findViewById(R.id.left_child_title);
			holder.icon = (ImageView)convertView.findViewById(R.id.left_child_iamge);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.title.setText(childTitle);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	class ViewHolder {
		TextView title;
		ImageView icon;
		ImageView indicator;
	}
}
