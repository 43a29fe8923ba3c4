/*
 * Lets the user pick contacts from an expandable list of groups and their users, then hands the
 * picked users back to the calling screen. onCreate reads the org, role and user codes from
 * preferences into a query string. It attaches a ContactsExpandableAdapter over the shared groups
 * list and users map, then starts an OrgUserLoader GET. Cancel just finishes. Confirm and the back
 * key both go through onBackPressed. It gathers each group's children from the adapter's children
 * map into contacts, and returns their joined codes and comma-separated names as the result.
 */
package com.talvedex.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;

import com.talvedex.android.R;
import com.talvedex.android.adapter.ContactsExpandableAdapter;
import com.talvedex.android.bean.GroupUserBean;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.android.ui.utils.FileCodeJoiner;
import com.talvedex.android.utils.LogUtils;
import com.talvedex.android.views.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class ContactsActivity extends Activity implements OnClickListener,
		OnChildClickListener, OnGroupClickListener {

	ExpandableListView listView;
	/**
	 * Group list shared with the adapter; onBackPressed walks it in order to look up each group's
	 * children.
	 */
	ArrayList<GroupUserBean> groups = new ArrayList<GroupUserBean>();
	/**
	 * Picked users gathered so far; a field, so a repeated onBackPressed only adds users that
	 * List.contains (equals) does not already find.
	 */
	private ArrayList<GroupUserBean> contacts = new ArrayList<GroupUserBean>();
	/**
	 * Group-to-users map given to the adapter when it is built.
	 */
	HashMap<GroupUserBean, ArrayList<GroupUserBean>> users = new HashMap<GroupUserBean, ArrayList<GroupUserBean>>();
	ContactsExpandableAdapter mAdapter;
	private Button left, right;
	String url = "http://oa.example/paxy_oa//userManager/getOrgUserListToInterface";
	/**
	 * Query string appended to url; it must be built in onCreate before initData runs.
	 */
	String groupParams = "";
	int current = 0;
	LoadingDialog dialog;
	protected PrefsUtils mSpUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_contacts);
		dialog = LoadingDialog.create(this);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(true);
		mSpUtils = PrefsUtils.getInstance(this);
		String orgCode = mSpUtils.getString("orgCode");
		String roleCode = mSpUtils.getString("roleCode");
		// Values are concatenated without encoding, e.g. orgCode A1, roleCode R2 and user code U3
		// give ?orgCode=A1&roleCode=R2&userCode=U3.
		groupParams = "?orgCode=" + orgCode + "&roleCode=" + roleCode
				+ "&userCode=" + mSpUtils.getString("edu_user_code");
		LogUtils.log("bug", url + groupParams);
		listView = (ExpandableListView) findViewById(R.id.expandablelist);
		// The adapter is built over the same groups and users instances this activity holds, and
		// is attached before initData starts the load.
		mAdapter = new ContactsExpandableAdapter(this, groups, users);
		listView.setAdapter(mAdapter);
		listView.setOnGroupClickListener(this);
		listView.setOnChildClickListener(this);
		initView();
		initData();
	}

	private void initView() {
		left = (Button) findViewById(R.id.topbar_left);
		left.setText("取消");
		left.setTextSize(18);

		right = (Button) findViewById(R.id.topbar_right);
		right.setTextColor(Color.WHITE);
		right.setTextSize(18);
		right.setText("确定");

		left.setOnClickListener(this);
		right.setOnClickListener(this);
	}

	private void initData() {
		OrgUserLoader loader = new OrgUserLoader(this);
		loader.doGet(url + groupParams, null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Cancel finishes directly and skips onBackPressed, so this class sets no result for it.
		case R.id.topbar_left:
			finish();
			break;

		case R.id.topbar_right:
			// Disabling the button stops a second tap from running onBackPressed again while the
			// activity is finishing.
			right.setClickable(false);
			onBackPressed();
			break;

		}
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		return false;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		return false;
	}

	@Override
	public void onBackPressed() {
		StringBuffer names = new StringBuffer();
		if (users != null) {// 遍历所有已选联系人
			for (int i = 0; i < groups.size(); i++) {
				// Groups with no entry in the adapter's children map are skipped.
				if (mAdapter.getChildrenMap().get(groups.get(i)) != null) {
					ArrayList<GroupUserBean> children = (ArrayList<GroupUserBean>) mAdapter
							.getChildrenMap().get(groups.get(i));
					for (GroupUserBean user : children) {
						if (!contacts.contains(user)) {
							contacts.add(user);
						}
					}
				}
			}
		}
		for (GroupUserBean u : contacts) {
			names.append(u.getName()).append(",");
		}
		// A result is set only when at least one name was appended; otherwise the caller gets the
		// default result.
		if (names.length() > 0) {
			// Drops the trailing comma, e.g. "Li,Wang," becomes "Li,Wang".
			String truenames = names.substring(0, names.length() - 1);
			Intent intent = new Intent();
			intent.putExtra("contact", FileCodeJoiner.join(contacts));
			intent.putExtra("name", truenames);
			setResult(Activity.RESULT_OK, intent);
		}
		// Called after setResult so the result intent is in place when the activity finishes.
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		dialog = null;
		super.onDestroy();
	}

}
