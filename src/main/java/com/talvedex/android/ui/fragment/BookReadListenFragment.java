/*
 * Hosts three child fragments (book, category and "me") in a ViewPager and keeps the three radio
 * buttons in step with it both ways. A radio click moves the pager, and a page change checks the
 * matching radio. On resume and pause it reports to MAgent, naming the page after the fragment's
 * class name.
 */
package com.talvedex.android.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.belratix.android.MAgent;
import com.talvedex.android.ui.R;
import com.talvedex.android.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class BookReadListenFragment extends Fragment implements
		View.OnClickListener {

	private ViewPager mViewPager;
	/**
	 * Filled once; the order here fixes the page indexes that BOOK, CLASSILY and ME stand for.
	 */
	public List<Fragment> fragments = new ArrayList<Fragment>();
	private MainPagerAdapter mAdapter;
	private RadioButton rbBook, rbClassily, rbMe;
	public static final int BOOK = 0;
	public static final int CLASSILY = 1;
	public static final int ME = 2;
	int current;
	private Activity activity;

	@Override
	public void onAttach(Activity activity) {
		// Kept for the MAgent calls in onResume and onPause.
		this.activity = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_book_rl_main, container,
				false);
		findViewByIds(view);
		initFragment();
		return view;
	}

	private void initFragment() {
		// onCreateView can run again for the same fragment instance, so the guard stops the three
		// pages from being added twice; the adapter itself is rebuilt each time on the child
		// fragment manager.
		if (fragments.isEmpty()) {
			fragments.add(new BookRLBookFragment());
			fragments.add(new BookRLClassilyFragment());
			fragments.add(new BookRLMeFragment());
		}
		mAdapter = new MainPagerAdapter(getChildFragmentManager());
		mViewPager.setAdapter(mAdapter);
		// With three pages a limit of 2 keeps every page alive once created; from page 0 both
		// pages 1 and 2 stay loaded.
		mViewPager.setOffscreenPageLimit(2);
		mViewPager.setOnPageChangeListener(new PageChangeListener());
	}

	private void findViewByIds(View view) {
		mViewPager = (ViewPager) view.findViewById(R.id.nsvg_bookreadlisten_book);
		rbBook = (RadioButton) view.findViewById(R.id.rb_bookreadlisten_book);
		// Matches the pager's starting page 0.
		rbBook.setChecked(true);
		rbBook.setOnClickListener(this);
		rbClassily = (RadioButton) view
				.findViewById(R.id.rb_bookreadlisten_classily);
		rbClassily.setOnClickListener(this);
		rbMe = (RadioButton) view.findViewById(R.id.rb_bookreadlisten_me);
		rbMe.setOnClickListener(this);
	}

	private class MainPagerAdapter extends FragmentPagerAdapter {

		public MainPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}

	class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			// Radio states are set one by one here, so each case unchecks the other two
			// explicitly.
			switch (position) {
			case BOOK:
				rbBook.setChecked(true);
				rbClassily.setChecked(false);
				rbMe.setChecked(false);
				break;
			case CLASSILY:
				rbClassily.setChecked(true);
				rbBook.setChecked(false);
				rbMe.setChecked(false);
				break;
			case ME:
				rbMe.setChecked(true);
				rbBook.setChecked(false);
				rbClassily.setChecked(false);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rb_bookreadlisten_book:
			// Indexes 0, 1 and 2 follow the order the fragments were added in initFragment.
			mViewPager.setCurrentItem(0);
			break;
		case R.id.rb_bookreadlisten_classily:
			mViewPager.setCurrentItem(1);
			break;
		case R.id.rb_bookreadlisten_me:
			mViewPager.setCurrentItem(2);
			break;

		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		String className = getClass().getSimpleName();
		// getSimpleName() returns an empty string for an anonymous class; otherwise the page is
		// named after the class, for example "BookReadListenFragmentUrl".
		if (!"".equals(className)) {
			MAgent.onResume(activity, className + "Url", null, className);
			LogUtils.log("baseBookRLFrag中onResume方法中", className);
		} else {
			MAgent.onResume(activity);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MAgent.onPause(activity);
	}
}
