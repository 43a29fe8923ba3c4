/*
 * Side menu fragment: a home row above an expandable list with a push group and a contact group,
 * all groups expanded when the view is built. The host activity is kept as an ActionDispatcher in
 * mCallBack. Home, group and child clicks go to LeftNewLauncherClick, LeftGroupClick and
 * LeftChildClick, each given this fragment. Lifecycle callbacks report page start, pause and end
 * to MobclickAgent and MAgent.
 */
package com.talvedex.android.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import com.belratix.android.MAgent;
import com.umeng.analytics.MobclickAgent;
import com.talvedex.android.adapter.LeftGroupAdapter;
import com.talvedex.android.databean.LeftGroupBean;
import com.talvedex.android.preferences.ActionDispatcher;
import com.talvedex.android.ui.R;
import com.talvedex.android.utils.LogUtils;
import com.talvedex.android.utils.PrefsUtils;

import java.util.ArrayList;

public class LeftFragment extends Fragment {

	private RelativeLayout home;
	private ArrayList<String> mSelectCityChannelList = new ArrayList<String>();;
	Activity mActivity;
	ActionDispatcher mCallBack;
	LeftGroupAdapter mAdapter;
	ExpandableListView mListView;
	PrefsUtils mPreference;
	/**
	 * These are static, so the selected group is shared by all instances; onCreateView selects
	 * SELECT_GROUP_POSITION.
	 */
	public static int SELECT_GROUP_POSITION = 0, SELECT_CHILD_POSITION = -1;
	public static final int AREA_CHOOSE_REQUEST_CODE = 44;

	@Override
	public void onAttach(Activity activity) {
		mActivity = activity;
		// The cast requires the host activity to implement ActionDispatcher; any other host throws
		// ClassCastException here.
		mCallBack = (ActionDispatcher) activity;
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// mActivity is set in onAttach, which runs before onCreate, so the preferences get a
		// context.
		mPreference = PrefsUtils.getInstance(mActivity);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = (View) inflater.inflate(R.layout.fragment_left, null);
		mListView = (ExpandableListView) rootView.findViewById(R.id.elv_left_list);
		home = (RelativeLayout) rootView.findViewById(R.id.rl_left_home);

		//设置点击事件
		home.setOnClickListener(new LeftNewLauncherClick(this));

		ArrayList<LeftGroupBean> list = new ArrayList<LeftGroupBean>();
		// The push group's children are mSelectCityChannelList, which starts empty.
		list.add(new LeftGroupBean(getString(R.string.left_allPush), mSelectCityChannelList, R.drawable.laucher_icon_push));
		// The contact group is built with null children, so the adapter must cope with a null
		// child list.
		list.add(new LeftGroupBean(getString(R.string.left_contact_us), null, R.drawable.laucher_icon_contact_us));

		mAdapter = new LeftGroupAdapter(mActivity, list);
		mListView.setAdapter(mAdapter);
		mListView.setSelectedGroup(SELECT_GROUP_POSITION);

		//展开所有group
		for (int i = 0; i < mAdapter.getGroupCount(); i++) {
			mListView.expandGroup(i);
		}
		//group中的子条目被点击时
		mListView.setOnChildClickListener(new LeftChildClick(this, list));
		//group被点击时
		mListView.setOnGroupClickListener(new LeftGroupClick(this, list));
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
		String REFERER = getClass().getSimpleName();
		// getSimpleName is empty only for anonymous classes, so a LeftFragment takes this branch
		// and reports its class name as the referer.
		if (!"".equals(REFERER)) {
			MAgent.onResume(mActivity, REFERER + "Url", null, REFERER);
			LogUtils.log("baseLeftFrag中onResume方法", REFERER);
		} else {
			MAgent.onResume(mActivity);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MAgent.onPause(mActivity);
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes the Mobclick page timing that onResume opens.
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
	}
}
