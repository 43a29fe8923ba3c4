/*
 * Gives SofaContentActivity's expandable list a group click handler that does no work of its own
 * but reports every group click as handled.
 */
package com.talvedex.android.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * 可展开列表组点击监听器
 */
class SofaContentGroupClickListener implements ExpandableListView.OnGroupClickListener {

	final SofaContentActivity activity;

	SofaContentGroupClickListener(SofaContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// 消费点击事件，分组不会随点击展开或收起
		return true;
	}
}
