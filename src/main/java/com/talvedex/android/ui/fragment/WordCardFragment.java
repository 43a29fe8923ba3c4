/*
 * Shows a grid of modules and a one-character search box. initData shows a progress dialog and
 * requests the module list through WordCardResultCallback. Tapping a cell opens EduColumnActivity
 * with the matching entry of modelList. The search button posts the typed character through
 * WordSearchTask, which hands a non-empty JSON result, unparsed, to WordSearchResultActivity.
 */
package com.talvedex.android.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.talvedex.android.adapter.BaseListAdapter;
import com.talvedex.android.bean.EduModelBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.activity.EduColumnActivity;
import com.talvedex.android.ui.activity.WordSearchResultActivity;
import com.talvedex.android.ui.base.BaseFragment;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.utils.ToastUtils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 快字卡Fragment
 * 
 */
@SuppressLint("ShowToast")
public class WordCardFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Intent extra key under which the chosen EduModelBean is passed to EduColumnActivity.
	 */
	public static String						MODEL_BEAN_FROM_EDU_MODEL	= "MODEL_BEAN_FROM_EDU_MODEL";
	BaseListAdapter<EduModelBean>				modelAdapter;

	@AnnotationView(id = R.id.gv_wordcard_content, itemClick = "onItemClick")
	private GridView							gvList;

	ArrayList<EduModelBean>						modelList;
	@AnnotationView(id = R.id.et_wordcard_searchcontent)
	private EditText							word;

	@AnnotationView(click = "onClick", id = R.id.btn_wordcard_search)
	private Button								search;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		setBaseContent(R.layout.fragment_wordcard);
		return v;
	}

	@Override
	@SuppressLint("ResourceAsColor")
	public void initViews() {
		setupHeadbar(R.drawable.btn_head_left, R.string.tv_wordcard_title, R.drawable.right_people);
		setupHeadColor(R.color.head_bar_green, R.color.head_bar_write);
		// The adapter is attached to the grid before initData requests the module list.
		modelAdapter = new WordCardModelAdapter(WordCardFragment.this, mActivity, R.layout.edu_item_model_gv);
		gvList.setAdapter(modelAdapter);
	}

	@Override
	public void initData() {

		showDialog();
		new WordCardResultCallback(WordCardFragment.this).doGetJsonArray(mActivity,
				"http://cms.example/rmlj_cms//getPhecmsModuleListToInterface?moduleType=02",
				null, new EduModelListTypeToken(WordCardFragment.this));
	}

	/**
	 * 点击模块图标
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes modelList directly, so modelList must hold the same items, in the same
		// order, as the grid shows.
		EduModelBean model = modelList.get(position);
		Intent intent = new Intent(mActivity, EduColumnActivity.class);
		intent.putExtra(MODEL_BEAN_FROM_EDU_MODEL, model);
		// Word set to 1 travels with the module on every open from this grid.
		intent.putExtra("Word", 1);
		startNewAty(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_wordcard_search:
				if (!TextUtils.isEmpty(word.getText())) {
					// length counts UTF-16 units, so only single-unit input passes; longer input
					// gets a prompt instead.
					if (word.getText().length() == 1) {
						ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
						params.add(new BasicNameValuePair("word", word.getText().toString()));
						// The URL goes at index 0 and the form list at index 1, the order in which
						// doInBackground casts them.
						new WordSearchTask().execute("http://cms.example/rmlj_cms//getPhecmsLiteracyByWordToInterface.action", params);
					} else {
						ToastUtils.show(mActivity, "请输入一个汉字");
					}
				} else {
					ToastUtils.show(mActivity, "请输入要查询的汉字");
				}
				break;

			default:
				break;
		}
	}

	/**
	 * 汉字查询
	 * 
	 */
	class WordSearchTask extends AsyncTask<Object, String, String> {
		@Override
		protected void onPreExecute() {
			// The dialog opens before the request and is closed in onPostExecute.
			showDialog();
		}

		@Override
		protected String doInBackground(Object... params) {
			HttpUtil httpUtil = new HttpUtil();
			String result = null;
			try {
				// Any exception is printed, and the result then stays null.
				result = httpUtil.postForm((ArrayList<NameValuePair>) params[1], (String) params[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			// An empty array means no match; otherwise the raw JSON is passed on under SEARCHWROD.
			if (JsonUtils.parseArray(result).length() == 0) {
				ToastUtils.show(mActivity, "没有您要查询的字");
			} else {
				Intent intent = new Intent(mActivity, WordSearchResultActivity.class);
				intent.putExtra("SEARCHWROD", result);
				startActivity(intent);
			}
		}
	}
}
