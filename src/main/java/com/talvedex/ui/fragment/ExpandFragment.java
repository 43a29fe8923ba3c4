/*
 * Shows a fixed grid of three entries built locally, with no network request. initViews sets the
 * adapter and an item click listener that holds this fragment. initData creates the entries and
 * hands them to the adapter. Each entry has a title, an asset icon, a position string and a link.
 */
package com.talvedex.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.talvedex.android.R;
import com.talvedex.android.databean.ModelAndColumn;
import com.talvedex.android.ui.base.BaseFragment;
import com.talvedex.android.utils.annotationview.AnnotationView;

import java.util.ArrayList;

public class ExpandFragment extends BaseFragment{
	ArrayList<ModelAndColumn> mModelAndColumnList;
	ExpandAdapter mAdapter;
	@AnnotationView(id = R.id.edu_list_gv,click="onItemClick")
	GridView mGridView;
	int iPageNum = 1;
	int iPageSize = 10;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		setBaseContent(R.layout.base_list_fragment);
		return v;
	}

	@Override
	public void initViews() {
		hideHeadBar();
		mAdapter = new ExpandAdapter(this,mActivity);
		mGridView.setAdapter(mAdapter);
		// Item clicks are handled by a listener object that is given this fragment.
		mGridView.setOnItemClickListener(new ExpandItemClickListener(this));
	}

	@Override
	public void initData() {
		// The list is rebuilt on each call, so calling initData again replaces the entries instead
		// of adding duplicates.
		mModelAndColumnList = new ArrayList<ModelAndColumn>();
		// The fourth argument runs 0, 1, 2 in the same order as the entries are added.
		mModelAndColumnList.add(new ModelAndColumn("","平安校园","file:///android_asset/icon.png","0","","","","http://www.campus.example","",""));
		mModelAndColumnList.add(new ModelAndColumn("","好书推荐","file:///android_asset/bookshop.png","1","","","","http://www.campus.example","",""));
		mModelAndColumnList.add(new ModelAndColumn("","爱心活动","file:///android_asset/love.png","2","","","","http://www.campus.example","",""));
		// The adapter gets the whole list at once, so the grid shows exactly these three items.
		mAdapter.setList(mModelAndColumnList);
	}

}
