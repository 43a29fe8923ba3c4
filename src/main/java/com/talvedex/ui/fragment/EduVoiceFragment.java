/*
 * Shows a grid of first-level modules of the fixed module type 01, without pull-to-refresh.
 * onCreateView sets the layout, initViews attaches the adapter, and initData shows a dialog and
 * starts a JSON array request whose callback is given this fragment. Tapping a cell opens the
 * column activity with the module bean at that position.
 */
package com.talvedex.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.talvedex.android.R;
import com.talvedex.android.adapter.BaseListAdapter;
import com.talvedex.android.bean.EduModelBean;
import com.talvedex.android.ui.activity.EduColumnActivity;
import com.talvedex.android.ui.base.BaseFragment;
import com.talvedex.android.utils.AnnotationView;

import java.util.ArrayList;

/**
 * 获取一级目录列表
 *
 */
@SuppressLint("ShowToast")
public class EduVoiceFragment extends BaseFragment{
	BaseListAdapter<EduModelBean> modelAdapter;
	ArrayList<EduModelBean> modelList;
	/**
	 * Same key string as the other module fragments use, so the column activity gets the bean
	 * under one name.
	 */
	public static String MODEL_BEAN_FROM_EDU_MODEL ="MODEL_BEAN_FROM_EDU_MODEL";
	@AnnotationView(id=R.id.edu_list_gv,itemClick="onItemClick")
	private GridView listGv;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		// The no-refresh variant of the list layout is used, so no refresh listeners are
		// registered here.
		setBaseContent(R.layout.base_list_fragment_no_refresh);
		return v;
	}
	
	@Override
	public void initViews() {
		hideHeadBar();
		modelAdapter = new VoiceModelAdapter(this, mActivity, R.layout.edu_model_list_gv_item);
		listGv.setAdapter(modelAdapter);
	}

	@Override
	public void initData() {
		// The module type is fixed at 01 in the query instead of being read from the arguments.
		String url = "http://cms.portal.example/edu_cms//getPhecmsModuleListToInterface?moduleType=01";
		showDialog();
		VoiceModelLoader loader = new VoiceModelLoader(this);
		loader.doGetJsonArray(mActivity, url, null,new VoiceModelCallback(this));
	}
	
	@SuppressWarnings("unused")
	public void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		// position indexes modelList directly, so the list must follow the adapter's order.
		EduModelBean modelBean = modelList.get(position);
		Intent intent = new Intent ( mActivity, EduColumnActivity.class);
		intent.putExtra(MODEL_BEAN_FROM_EDU_MODEL, modelBean);
		this.startNewAty(intent);
	}
}
