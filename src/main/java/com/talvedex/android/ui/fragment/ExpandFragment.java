/*
 * Shows an extensions grid that holds a single launcher item. initViews styles the header and
 * builds items; initData wraps items in a LauncherGridAdapter, sets it on the grid and attaches
 * ExpandItemClick for taps.
 */
package com.talvedex.android.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.talvedex.android.adapter.LauncherGridAdapter;
import com.talvedex.android.bean.LauncherItemBean;
import com.talvedex.android.bean.ModelAndColumn;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseFragment;
import com.talvedex.android.utils.AnnotationView;

import java.util.ArrayList;

public class ExpandFragment extends BaseFragment {
	@AnnotationView(id = R.id.gv_model_list, click = "onItemClick")
	GridView mGridView;
	ArrayList<ModelAndColumn> mModelAndColumnList;
	LauncherGridAdapter mAdapter;
	ArrayList<LauncherItemBean> items;
	int iPageNum = 1;
	int iPageSize = 10;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		setBaseContent(R.layout.fragment_model);
		return rootView;
	}

	@Override
	public void initData() {

		// items is created in initViews, so this depends on initViews having run first; otherwise
		// the adapter receives null.
		mAdapter = new LauncherGridAdapter(mActivity);
		mAdapter.setItems(items);
		mGridView.setAdapter(mAdapter);

		// Taps are handled by ExpandItemClick, which is given this fragment.
		mGridView.setOnItemClickListener(new ExpandItemClick(this));
	}

	@SuppressLint("ResourceAsColor") @Override
	public void initViews() {
		setupHeadColor(R.color.orange, R.color.white);
		setupHeadbar(R.drawable.btn_head_left, "应用拓展", R.drawable.right_people);

		items = new ArrayList<LauncherItemBean>();
		items.add(new LauncherItemBean("", "平安校园", R.drawable.icon_notify));
	}
}
