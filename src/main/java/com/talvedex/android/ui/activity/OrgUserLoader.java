/*
 * Fetches the address book through HttpRequest, fills ContactsActivity's groups list and users
 * map, and then refreshes its adapter. The doGet overload shows the activity's dialog before the
 * request, and both the result and failure callbacks close it.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.Gson;
import com.talvedex.android.bean.GroupUserBean;
import com.talvedex.android.bean.GroupUserListBean;
import com.talvedex.android.utils.HttpRequest;

import org.apache.http.message.BasicNameValuePair;

import java.util.List;

/**
 * Loads the organisation's address book ({result:[group with its users]}) into ContactsActivity.
 */
class OrgUserLoader extends HttpRequest {
	final ContactsActivity activity;

	OrgUserLoader(ContactsActivity activity) {
		this.activity = activity;
	}

	void doGet(String uri, List<BasicNameValuePair> params) {
		activity.dialog.show();
		doGet(activity, uri, params);
	}

	@Override
	protected void onStringResult(String result) {
		dismiss();
		GroupUserListBean list;
		try {
			list = new Gson().fromJson(result, GroupUserListBean.class);
		} catch (RuntimeException e) {
			return;
		}
		// A reply that is not valid JSON, or that has no result array, ends here with the dialog
		// closed and nothing added.
		if (list == null || list.getResult() == null) {
			return;
		}
		for (GroupUserBean group : list.getResult()) {
			// Groups are appended to whatever groups already holds. Each group is also the map key
			// under which its users are stored.
			activity.groups.add(group);
			activity.users.put(group, group.getUsers());
		}
		activity.mAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onFailure(String msg) {
		dismiss();
	}

	private void dismiss() {
		if (activity.dialog != null) {
			activity.dialog.dismiss();
		}
	}
}
