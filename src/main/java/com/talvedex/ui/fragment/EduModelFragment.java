/*
 * Shows a grid of first-level modules for a module type passed in the fragment arguments, with
 * pull-to-refresh at the top and bottom of the list. onCreateView sets the shared list layout and
 * initViews wires both refresh listeners and the adapter. initData reads the type bean from the
 * arguments, builds the request URL from its type code, shows a dialog and starts a JSON array
 * load whose callback is given this fragment. Tapping a grid cell sends the bean at that position
 * to the column activity.
 */
package com.talvedex.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.talvedex.android.R;
import com.talvedex.android.adapter.BeanAdapter;
import com.talvedex.android.bean.EduModelBean;
import com.talvedex.android.bean.EduModelTypeBean;
import com.talvedex.android.ui.activity.EduColumnActivity;
import com.talvedex.android.ui.base.BaseFragment;
import com.talvedex.android.utils.annotationview.AnnotationView;
import com.talvedex.android.views.OnFooterRefreshListener;
import com.talvedex.android.views.OnHeaderRefreshListener;
import com.talvedex.android.views.PullToRefreshView;

import java.util.ArrayList;

/**
 * 获取一级目录列表，网址中的模块类型在arguments中传入
 * 
 */
public class EduModelFragment extends BaseFragment implements 
OnHeaderRefreshListener,OnFooterRefreshListener{
	BeanAdapter<EduModelBean> modelAdapter;
	ArrayList<EduModelBean> modelList;
	/**
	 * Intent extra key under which the tapped module bean is sent to the column activity.
	 */
	public static String MODEL_BEAN_FROM_EDU_MODEL ="MODEL_BEAN_FROM_EDU_MODEL";
	@AnnotationView(id=R.id.edu_list_gv,itemClick="onItemClick")
	private GridView listGv;
	@AnnotationView(id=R.id.refresh_view)
	PullToRefreshView refreshView;
	
	@Override
	public void initViews() {
		hideHeadBar();
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		// The adapter is given this fragment as well as the activity, so it can refer back to the
		// fragment.
		modelAdapter = new ModelAdapter(this, mActivity, R.layout.edu_model_list_gv_item);
		listGv.setAdapter(modelAdapter);
	}

	@Override
	public void initData() {
		// The arguments bundle must hold a serializable EduModelTypeBean under this key. A missing
		// bundle or bean makes the type-code read below throw a NullPointerException.
		EduModelTypeBean modelTypeBean = (EduModelTypeBean)
				getArguments().getSerializable("model_type_from_edu");
		// The bean's type code becomes the moduleType query value, so a code of 03 ends the URL
		// with moduleType=03.
		String surl = "http://cms.portal.example/edu_cms//getPhecmsModuleListToInterface?moduleType="
				+ modelTypeBean.getMODULETYPECODE();
		// The progress dialog is shown before the asynchronous request starts.
		showDialog();
		ModelListLoader modelListLoader = new ModelListLoader(this);
		modelListLoader.doGetJsonArray(mActivity, surl, null,new ModelListCallback(this));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		setBaseContent(R.layout.base_list_fragment);
		return v;
	}

	/**
	 * 刷新功能
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Each refresh gesture only schedules a task on the refresh view after 1000 ms, so this
		// handler returns at once.
		refreshView.postDelayed(new HeaderRefreshTask(this),1000);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		refreshView.postDelayed(new FooterRefreshTask(this),1000);
	}
	
	@SuppressWarnings("unused")
	public void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		// position indexes modelList directly, so the list must be in the same order as the
		// adapter's items.
		EduModelBean modelBean = modelList.get(position);
		Intent intent = new Intent ( mActivity, EduColumnActivity.class);
		intent.putExtra(MODEL_BEAN_FROM_EDU_MODEL, modelBean);
		this.startNewAty(intent);
	}

}
