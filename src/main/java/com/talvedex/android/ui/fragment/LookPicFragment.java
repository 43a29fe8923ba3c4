/*
 * Lists card categories loaded from the server. initViews styles the header, creates the
 * PicSortAdapter and calls initClass, which attaches the adapter and starts LoadCategoriesTask.
 * The task fetches in the background; when the body is non-empty, it decodes the whole body with
 * Gson into sort and passes it to the adapter. initData attaches LookPicSortClickListener for
 * taps.
 */
package com.talvedex.android.ui.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.talvedex.android.adapter.PicSortAdapter;
import com.talvedex.android.bean.CardClassBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseFragment;
import com.talvedex.android.utils.AnnotationView;

import java.util.List;

public class LookPicFragment extends BaseFragment {

	@AnnotationView(id = R.id.lv_lookpic_class, itemClick = "onItemClick")
	private ListView lv;
	private PicSortAdapter pAdapter;
	List<CardClassBean> sort;
	private Gson gson;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		setBaseContent(R.layout.fragment_look_pic);
		// LoadCategoriesTask's onPostExecute uses gson, so it is created together with the view.
		gson = new Gson();
		return rootView;

	}

	@Override
	public void initData() {
		lv.setOnItemClickListener(new LookPicSortClickListener(this));
	}

	@Override
	@SuppressLint("ResourceAsColor")
	public void initViews() {
		setupHeadbar(R.drawable.btn_head_left_black, R.string.tv_lookpic_title, R.drawable.right_people_black);
		setupHeadColor(R.color.white, R.color.black);

		pAdapter = new PicSortAdapter(mActivity);
		initClass();
	}

	private void initClass() {

		// The adapter is attached before the request starts, so the list stays empty until the
		// categories arrive.
		lv.setAdapter(pAdapter);
		new LoadCategoriesTask().execute("http://cards.example/paxy_card//cardCategory/getCategoryAndCardListToInterface.action");
	}

	class LoadCategoriesTask extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			String result = new HttpUtil().get(params[0]);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// A null or empty body leaves sort and the adapter unchanged, with no message to the
			// user.
			if (!TextUtils.isEmpty(result)) {
				sort = gson.fromJson(result, new CardSortTypeToken(this).getType());
				pAdapter.setCardSorts(sort);// 设置适配器的分类

			}
			super.onPostExecute(result);
		}
	}

}
