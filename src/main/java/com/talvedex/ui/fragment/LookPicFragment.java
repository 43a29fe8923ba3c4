/*
 * Loads card categories and shows them in a list. onCreateView sets the layout and creates the
 * Gson instance. initViews builds the adapter and calls initClass, which attaches the adapter and
 * starts a load task bound to this fragment. initData sets an item click listener that holds this
 * fragment.
 */
package com.talvedex.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.talvedex.android.R;
import com.talvedex.android.adapter.CardClassAdapter;
import com.talvedex.android.bean.CardClassBean;
import com.talvedex.android.ui.base.BaseFragment;
import com.talvedex.android.utils.annotationview.AnnotationView;

import java.util.List;

/**
 * 获取类别,并对应显示类别列表
 *
 */
public class LookPicFragment extends BaseFragment {
	CardClassAdapter pAdapter;
	List<CardClassBean> classs;
	Gson gson;
	@AnnotationView(id=R.id.look_pic,itemClick="onItemClick")
	private ListView lv;

	@Override
	public void initViews() {
		hideHeadBar();
		pAdapter = new CardClassAdapter(mActivity);
		// initClass reads pAdapter, so the adapter must be created on the line above before it is
		// called.
		initClass();
	}

	@Override
	public void initData() {
		// Item clicks go through a listener object that is given this fragment.
		lv.setOnItemClickListener(new CardClassItemClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		setBaseContent(R.layout.look_pic_fragment);
		gson = new Gson();
		return v;
	}

	private void initClass(){
		// The adapter is attached before the load task starts, so the list is bound by the time
		// the task runs.
		lv.setAdapter(pAdapter);
		String s = "http://cards.campus.example/card_app//cardCategory/getCategoryAndCardListToInterface.action";
		CardClassLoadTask task = new CardClassLoadTask(this);
		task.execute(s);
	}
}
