/*
 * Hosts three pages, book, category and personal, in a ViewPager driven by three radio buttons.
 * onCreateView inflates the layout, binds the buttons and builds the child fragments and adapter.
 * A tap on a button moves the pager to that page, and ReadListenPageChangeListener, given this
 * fragment, is told of page changes. onResume and onPause report page start and end to the
 * analytics agent under the class's simple name.
 */
package com.talvedex.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.umeng.analytics.MobclickAgent;
import com.talvedex.android.R;
import com.talvedex.android.helper.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class BookReadListenFragment extends Fragment implements View.OnClickListener {
	/**
	 * Stored in onAttach so onCreateView can pass it to PreferenceHelper.
	 */
	private Activity activity;
	PreferenceHelper prefs;
	/** Tab按钮 */
	RadioButton bookRb, classilyRb, meRb;
	/** ViewPager */
	private ViewPager mPager;
	/** Fragment集合 */
	public List<Fragment> fragments = new ArrayList<Fragment>();
	/** ViewPager适配器 */
	private ReadListenPagerAdapter mAdapter;
	/** 页面索引值 */
	public static final int BOOK = 0;
	public static final int CLASSILY = 1;
	public static final int ME = 2;
	int current;

	@Override
	public void onAttach(Activity activity) {
		this.activity = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		prefs = PreferenceHelper.getInstance(activity);

		View parent = inflater.inflate(R.layout.fragment_book_read, container,
				false);
		findViewByIds(parent);
		initFragment();
		return parent;
	}

	private void findViewByIds(View parent) {
		mPager = (ViewPager) parent.findViewById(R.id.vp_book);
		bookRb = (RadioButton) parent.findViewById(R.id.book_read_rb);
		// The book tab starts checked, matching the pager's initial page 0.
		bookRb.setChecked(true);
		bookRb.setOnClickListener(this);
		classilyRb = (RadioButton) parent.findViewById(R.id.book_classily_rb);
		classilyRb.setOnClickListener(this);
		meRb = (RadioButton) parent.findViewById(R.id.book_me_rb);
		meRb.setOnClickListener(this);
	}

	private void initFragment() {
		fragments.add(new BookFragment());
		fragments.add(new ClassilyFragment());
		fragments.add(new MeFragment());
		mAdapter = new ReadListenPagerAdapter(this,
				getChildFragmentManager());
		mPager.setAdapter(mAdapter);
		// Clearing first drops any listeners added earlier, so only the one set here is left.
		mPager.clearOnPageChangeListeners();
		mPager.setOnPageChangeListener(new ReadListenPageChangeListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.book_read_rb:
			// Pages 0, 1 and 2 are BOOK, CLASSILY and ME.
			mPager.setCurrentItem(0);
			break;
		case R.id.book_classily_rb:
			mPager.setCurrentItem(1);
			break;
		case R.id.book_me_rb:
			mPager.setCurrentItem(2);
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The start here pairs with the end in onPause, using the same simple class name.
		MobclickAgent.onPageStart(getClass().getSimpleName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}
}
