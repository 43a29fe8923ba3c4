/*
 * Hosts three swipeable pages, XiaoxiFragment, RecentMsgFragment and TongXunLuFragment, behind
 * three radio buttons that jump to pages 0, 1 and 2 via OAMESSAGE, CHAT and TONGXUNLU.
 * onCreateView looks up the views before building the adapter, because initFragment needs mPager.
 * onActivityResult passes request 11 to the first page and request 22 to the second. onResume and
 * onPause report page start and end to MobclickAgent under the class's simple name.
 */
package com.talvedex.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.talvedex.android.R;
import com.talvedex.android.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class OAFragment extends Fragment implements View.OnClickListener {

	private Activity activity;

	private ViewPager mPager;
	public List<Fragment> fragments = new ArrayList<Fragment>();

	RadioButton xiaoxiRb;
	RadioButton chatRb;
	RadioButton contactRb;

	private OAPagerAdapter mAdapter;
	private TextView recentUnreadNumTv;
	PrefsUtils ps;
	public static final int OAMESSAGE = 0;
	public static final int CHAT = 1;
	public static final int TONGXUNLU = 2;
	
	int current;

	@Override
	public void onAttach(Activity activity) {
		// Kept from onAttach so onCreateView can pass it to PrefsUtils.getInstance.
		this.activity = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		ps = PrefsUtils.getInstance(activity);

		View view = inflater.inflate(R.layout.fragment_activity_oa_new,
				container, false);
		findViewByIds(view);
		initFragment();
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		// umeng 统计日志
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
	}

	@Override
	public void onResume() {
		super.onResume();
		// umeng 统计日志
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
	}

	/**
	 * 0 hides the unread badge; any other value shows it as text, so 3 shows "3".
	 */
	public void setRecentDotVisible(int bool) {
		if (bool==0) {
			recentUnreadNumTv.setVisibility(View.GONE);
		} else {
			recentUnreadNumTv.setVisibility(View.VISIBLE);
			recentUnreadNumTv.setText(""+bool);
		}
	}
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 11:
			// The casts rely on the adapter's items 0 and 1 being the XiaoxiFragment and
			// RecentMsgFragment added first and second in initFragment.
			XiaoxiFragment xiaoxi = (XiaoxiFragment) mAdapter.getItem(0);
			xiaoxi.notifyChange(data);
			break;
		case 22:
			RecentMsgFragment recent = (RecentMsgFragment) mAdapter.getItem(1);
			recent.getRecentItems();
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void initFragment() {
		fragments.add(new XiaoxiFragment());
		fragments.add(new RecentMsgFragment());
		fragments.add(new TongXunLuFragment());

		mAdapter = new OAPagerAdapter(this, getChildFragmentManager());
		mPager.setAdapter(mAdapter);
		// Listeners added through addOnPageChangeListener are cleared before this one is set.
		mPager.clearOnPageChangeListeners();
		mPager.setOnPageChangeListener(new OAPageChangeListener(this));
	}

	private void findViewByIds(View view) {
		recentUnreadNumTv = (TextView) view.findViewById(R.id.message_unread);
		mPager = (ViewPager) view.findViewById(R.id.vp_content);
		xiaoxiRb = (RadioButton) view.findViewById(R.id.rb_tab_main);
		// The first button starts checked to match the pager's initial page 0.
		xiaoxiRb.setChecked(true);
		xiaoxiRb.setOnClickListener(this);
		chatRb = (RadioButton) view.findViewById(R.id.rb_tab_products);
		chatRb.setOnClickListener(this);
		contactRb = (RadioButton) view.findViewById(R.id.rb_tab_news);
		contactRb.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rb_tab_main:
			mPager.setCurrentItem(OAMESSAGE);
			break;
		case R.id.rb_tab_products:
			mPager.setCurrentItem(CHAT);
			break;
		case R.id.rb_tab_news:
			mPager.setCurrentItem(TONGXUNLU);
			break;
		default:
			break;
		}

	}
}
