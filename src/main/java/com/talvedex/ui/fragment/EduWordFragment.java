/*
 * Shows the module grid for the fixed type 02 and adds a search for a single character. The grid
 * is filled as in the other module fragments: initData shows a dialog and starts a JSON array load
 * with a callback bound to this fragment. Tapping a cell opens the column activity with the module
 * bean plus an integer extra. The search button checks that exactly one character was typed,
 * encodes it into the query string and runs a search task that holds this fragment.
 */
package com.talvedex.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.talvedex.android.R;
import com.talvedex.android.adapter.BeanAdapter;
import com.talvedex.android.bean.EduModelBean;
import com.talvedex.android.ui.activity.EduColumnActivity;
import com.talvedex.android.ui.base.BaseFragment;
import com.talvedex.android.ui.utils.ToastUtils;
import com.talvedex.android.utils.annotationview.AnnotationView;

import java.util.ArrayList;

/**
 * 获取一级目录列表
 *
 */
@SuppressLint("ShowToast")
public class EduWordFragment extends BaseFragment implements View.OnClickListener{
	BeanAdapter<EduModelBean> modelAdapter;
	ArrayList<EduModelBean> modelList;
	public static String MODEL_BEAN_FROM_EDU_MODEL ="MODEL_BEAN_FROM_EDU_MODEL";
	@AnnotationView(id=R.id.edu_list_gv,itemClick="onItemClick")
	private GridView listGv;
	@AnnotationView(id=R.id.edu_word_search,click="onClick")
	private Button search;
	@AnnotationView(id = R.id.edu_word_word)
	private EditText word;
	
	
	@Override
	public void initViews() {
		hideHeadBar();
		modelAdapter = new WordModelAdapter(this, mActivity, R.layout.edu_model_list_gv_item);
		listGv.setAdapter(modelAdapter);
	}

	@Override
	public void initData() {
		String url = "http://cms.portal.example/edu_cms//getPhecmsModuleListToInterface?moduleType=02";
		showDialog();
		WordModelLoader loader = new WordModelLoader(this);
		loader.doGetJsonArray(mActivity, url, null,new WordModelCallback(this));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		setBaseContent(R.layout.base_word_fragment);
		return v;
	}

	@SuppressWarnings("unused")
	public void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		EduModelBean modelBean = modelList.get(position);
		Intent intent = new Intent ( mActivity, EduColumnActivity.class);
		intent.putExtra(MODEL_BEAN_FROM_EDU_MODEL, modelBean);
		// Adds the integer 1 under the key Word, which the other module fragments here do not send
		// with the bean.
		intent.putExtra("Word", 1);
		this.startNewAty(intent);
	}

	/**
	 * 点击查询时候触发事件
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.edu_word_search:
			// Empty input only shows a prompt asking for a character, and no request is made.
			if(TextUtils.isEmpty(word.getText())){
				ToastUtils.show(mActivity, "请输入要查询的汉字");
			}else{
				// length counts UTF-16 units. A single common Han character has length 1 and
				// passes, while a character outside the Basic Multilingual Plane has length 2 and
				// is rejected.
				if(word.getText().length()==1){
				String surloo = "http://cms.portal.example/edu_cms//getPhecmsLiteracyByWordToInterface.action";
				// The typed text is URL-encoded and joined to the query.
				surloo = surloo+"?word="+Uri.encode(word.getText().toString());
				// The task is given this fragment so its result can be delivered back to it.
				WordSearchTask wordSearchTask = new WordSearchTask(this);
				wordSearchTask.execute(surloo);
				}else{
					// Input of two or more units shows a prompt to enter just one character.
					ToastUtils.show(mActivity, "请输入一个汉字");
				}
			}
			break;
		}
	}

	
}
