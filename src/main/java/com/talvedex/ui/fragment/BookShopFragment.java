/*
 * Shows a list of shop goods. initViews hides the header, attaches a BookShopAdapter and an item
 * click listener, and initData then asks CommodityListTask, given this fragment, to load the
 * commodity list.
 */
package com.talvedex.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.talvedex.android.R;
import com.talvedex.android.adapter.BookShopAdapter;
import com.talvedex.android.bean.BookBean;
import com.talvedex.android.ui.base.BaseFragment;
import com.talvedex.android.utils.annotationview.AnnotationView;

import java.util.ArrayList;

public class BookShopFragment extends BaseFragment {
	@AnnotationView(id = R.id.no_push)
	LinearLayout noPush;
	/**
	 * The list view and the layout set in onCreateView are bound by numeric resource ids.
	 */
	@AnnotationView(id = 2131296887)
	ListView lv;
	BookShopAdapter bAdapter;
	Gson gson;
	ArrayList<BookBean> bookList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		gson = new Gson();
		setBaseContent(2130903157);
		return v;
	}

	@Override
	public void initViews() {
		hideHeadBar();
		bAdapter = new BookShopAdapter(mActivity);
		// The adapter is attached in initViews, before initData starts the request.
		lv.setAdapter(bAdapter);
		lv.setOnItemClickListener(new BookShopItemClickListener(this));
	}

	@Override
	public void initData() {
		new CommodityListTask(this).execute("http://books.example/commodity/getCommodityListToInterface.action");
	}

}
