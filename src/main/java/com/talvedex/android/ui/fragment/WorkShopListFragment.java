/*
 * Ranking page of the work-shop pager, loading sofa articles in pages. SofaListTask posts
 * rankType, pageSize and, for rankType "Y", pageNumber. It parses the "rows" array of the reply
 * with Gson into SofaBean objects. Page 1 replaces ySofas, later pages append to it, and the
 * result goes to the list adapter. EventCodeTask separately fetches an event code and stores it as
 * "SofaEventCode".
 */
package com.talvedex.android.ui.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talvedex.android.adapter.SofaListAdapter;
import com.talvedex.android.bean.SofaBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseFragment;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.views.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class WorkShopListFragment extends BaseFragment implements
		View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener {
	@AnnotationView(id = R.id.ptrv_sofa_list_refresh)
	PullToRefreshView mRefreshView;
	@AnnotationView(id = R.id.sofa_lv, click = "onItemClick")
	ListView lv;
	@AnnotationView(id = R.id.ll_sofa_list_title)
	LinearLayout ll;

	/**
	 * Accumulates every loaded page for rankType "Y"; the adapter is always given this whole list.
	 */
	List<SofaBean> ySofas = new ArrayList<SofaBean>();
	private List<SofaBean> wSofas = new ArrayList<SofaBean>();
	private List<SofaBean> mSofas = new ArrayList<SofaBean>();
	private SofaListAdapter sAdapter;
	private int mpageSize = 20; // 每页记录数
	/**
	 * Page sent with the next "Y" request; while it is 1, a reply replaces the list instead of
	 * extending it.
	 */
	int ypageNumber = 1; // 默认加载下页码
	private Gson gson;
	/**
	 * Sent as rankType; onPostExecute only hands results to the adapter when it is "Y".
	 */
	String flag = "Y";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		setBaseContent(R.layout.fragment_sofa_list);
		// Hides the title row of the shared sofa list layout.
		ll.setVisibility(View.GONE);
		gson = new Gson();
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	@Override
	public void initViews() {
		hideHeadBar();
		mRefreshView.setOnHeaderRefreshListener(this);
		mRefreshView.setOnFooterRefreshListener(this);
		sAdapter = new SofaListAdapter(mActivity);
		lv.setAdapter(sAdapter);
		lv.setOnItemClickListener(new WorkShopListItemClickListener(this));

	}

	@Override
	public void initData() {
		initSofas();
		// Runs independently of the list load, so either reply may arrive first.
		new EventCodeTask().execute("http://works.example/essay/sofa/getSofaEventToInterface.action");// 获取并保存沙发活动的eventCode
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Pull-down and pull-up both run their work as tasks posted 500 ms later on the refresh
		// view.
		mRefreshView.postDelayed(new WorkShopListRefreshTask(this), 500);

	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		mRefreshView.postDelayed(new WorkShopListLoadMoreTask(this), 500);

	}

	/**
	 * 初始化沙发数据
	 */
	final void initSofas() {
		new SofaListTask().execute("http://works.example/essay//sofa/getSofaArticleListToInterface.action");
	}

	class SofaListTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... url) {
			HttpUtil httpUtil = new HttpUtil();

			try {
				ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

				BasicNameValuePair flagPair = new BasicNameValuePair(
						"rankType", flag);
				BasicNameValuePair psPair = new BasicNameValuePair("pageSize",
						mpageSize + "");
				// Only "Y" requests are paged. Page 2 sends pageNumber=2, rankType=Y, pageSize=20.
				if (flag.equals("Y")) {
					BasicNameValuePair pnPair = new BasicNameValuePair(
							"pageNumber", ypageNumber + "");
					params.add(pnPair);
				}

				params.add(flagPair);
				params.add(psPair);
				return httpUtil.postForm(params, url[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Any failure yields null, which onPostExecute reports with the "网络异常" toast.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			List<SofaBean> sofas = new ArrayList<SofaBean>();
			if (!TextUtils.isEmpty(result)) {
				// Only the "rows" field of the JSON reply is turned into the bean list.
				String su = JsonUtils.getString(JsonUtils.parseObject(result), "rows");
				sofas = gson.fromJson(su, new WorkShopListTypeToken(this)
						.getType());

				if (flag.equals("Y")) {
					// With 20 per page, page 1 sets 20 items and page 2 grows the list to 40.
					if (ypageNumber == 1) {
						ySofas = sofas;
					} else {
						ySofas.addAll(sofas);
					}
					sAdapter.setSofas(ySofas, "Y");
				}
			} else {
				// A null or empty reply leaves the current list unchanged and only shows the
				// toast.
				Toast.makeText(mActivity, "网络异常", Toast.LENGTH_SHORT).show();
			}
		}
	}

	class EventCodeTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... uril) {
			HttpUtil httpUtil = new HttpUtil();
			String string = null;
			try {
				string = httpUtil.get(uril[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return string;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (!TextUtils.isEmpty(result)) {
				String eventcode = JsonUtils.getString(JsonUtils.parseObject(result), "eventCode");
				// The event code is saved only when the reply has a non-empty "eventCode", so a
				// failed fetch keeps any earlier stored value.
				if (!TextUtils.isEmpty(eventcode)) {
					mSpUtils.putString("SofaEventCode", eventcode);
				}
			}
		}
	}
}
