/*
 * Opens the tapped push in HappyNewYearKBActivity, passing the message from AllPushFragment's msgs
 * under the "kuaibomsg" extra.
 */
package com.talvedex.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talvedex.android.ui.activity.HappyNewYearKBActivity;

/**
 * 点击一条推送：在快播页面（HappyNewYearKBActivity）打开它。
 */
class PushItemClickListener implements AdapterView.OnItemClickListener {

	final AllPushFragment fragment;

	PushItemClickListener(AllPushFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(fragment.mActivity, HappyNewYearKBActivity.class);
		// The row position indexes fragment.msgs directly, so that list must hold the rows in the
		// order the list shows them.
		intent.putExtra("kuaibomsg", fragment.msgs.get(position));
		fragment.startActivity(intent);
	}
}
