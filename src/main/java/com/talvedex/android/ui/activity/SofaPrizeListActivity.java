/*
 * Shows prize-winning articles in two tabs, week ("W") and month ("M"), each with its own cached
 * list and page counter. flag names the visible tab. SofaPrizeLoadTask captures flag when it is
 * created, posts that tab's page number with mark set to it, and stores the rows in that tab's
 * cache, showing them only if the same tab is still selected. Tab buttons reuse a non-empty cache
 * instead of reloading. Refresh and load-more post helper runnables after a 500 ms delay.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belratix.android.MAgent;
import com.talvedex.android.adapter.SofaAdapter;
import com.talvedex.android.bean.SofaBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.views.PullToRefreshView;

import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 有奖文章列表页
 */
public class SofaPrizeListActivity extends BaseActivity implements
		View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
	private Gson gson;

	@AnnotationView(id = R.id.ptrv_sofa_prize_list_refresh)
	PullToRefreshView mRefreshView;

	@AnnotationView(click = "onClick", id = R.id.tv_btn_week_prize)
	TextView btn_week;

	@AnnotationView(click = "onClick", id = R.id.tv_btn_month_prize)
	TextView btn_month;

	@AnnotationView(click = "onItemClick", id = R.id.sofa_prize_lv)
	ListView lv;

	private SofaAdapter sAdapter;

	/**
	 * Week cache, replaced when wpageNumber is 0 and appended to otherwise; mSofas is the month
	 * equivalent.
	 */
	ArrayList<SofaBean> wSofas = new ArrayList<SofaBean>();
	ArrayList<SofaBean> mSofas = new ArrayList<SofaBean>();

	/**
	 * 每页记录数
	 */
	private int mpageSize = 20;
	/**
	 * (初始化)第几页
	 */
	int wpageNumber = 0;

	/**
	 * Starts at the current month rather than 0; it is set in onCreate.
	 */
	int mpageNumber = 0;

	int mMonth = 0;

	/**
	 * Starts as "W", so initData loads the week list first.
	 */
	String flag = "W";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gson = new Gson();

		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH is zero-based, so adding 1 gives 1 to 12; March gives 3.
		mMonth = calendar.get(Calendar.MONTH) + 1;
		mpageNumber = mMonth;
		setBaseContent(R.layout.activity_sofa_prize_list);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void initViews() {
		setupHeadColor(R.color.white, R.color.black);
		setupHeadbar(R.drawable.btn_head_left_black, "获奖文章", 0);

		mRefreshView
				.setOnHeaderRefreshListener((com.talvedex.android.views.PullToRefreshView.OnHeaderRefreshListener) this);
		mRefreshView
				.setOnFooterRefreshListener((com.talvedex.android.views.PullToRefreshView.OnFooterRefreshListener) this);

		sAdapter = new SofaAdapter(mBaseActivity);
		lv.setAdapter(sAdapter);
		lv.setOnItemClickListener(new SofaPrizeListItemClickListener(this));
		

	}

	@Override
	public void initData() {
		initSofas();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_basehead_head_left:
			onBackPressed();
			break;
		case R.id.tv_btn_week_prize:
			flag = "W";
			// The selected tab is highlighted and the other tab's text is set to white.
			btn_week.setTextColor(Color.parseColor("#76d297"));
			btn_month.setTextColor(Color.parseColor("#ffffff"));
			// Only an empty cache triggers a request, made with the flag just set; otherwise the
			// cached list is shown without network access.
			if (wSofas.isEmpty()) {
				initSofas();
			} else {
				sAdapter.setData(wSofas, "M");
			}

			break;
		case R.id.tv_btn_month_prize:
			flag = "M";
			btn_week.setTextColor(Color.parseColor("#ffffff"));
			btn_month.setTextColor(Color.parseColor("#76d297"));
			if (mSofas.isEmpty()) {
				initSofas();
			} else {
				sAdapter.setData(mSofas, "M");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 获取文章列表
	 */

	final void initSofas() {
		// The request targets whichever tab flag names at the moment it is created.
		new SofaPrizeLoadTask()
				.execute("http://sofa.example/works//sofa/getWeekOrMonthPrizeSofaPushArticleListToInterface.action");
	}

	/** 下拉刷新 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		mRefreshView.postDelayed(new SofaPrizeListRefreshTask(this), 500);
	}

	/** 加载更多 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		mRefreshView.postDelayed(new SofaPrizeListLoadMoreTask(this), 500);
	}

	// 数据统计
	protected void onResume() {
		super.onResume();
		String classname = getClass().getSimpleName();
		MAgent.onResume(this, classname + "Url", null, classname);

	}

	protected void onPause() {
		super.onPause();
		MAgent.onPause(this);
	}

	/**
	 * 发送网络请求
	 */
	class SofaPrizeLoadTask extends AsyncTask<String, String, String> {

		/**
		 * Switching tabs while a request is running therefore changes neither the mark sent nor
		 * the page counter read.
		 */
		private final String mFlag = flag;

		@Override
		protected String doInBackground(String... arg0) {
			HttpUtil httpUtil = new HttpUtil();
			String jsonString = null;
			try {
				ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

				// flag is captured when the task is created.
				BasicNameValuePair tag = new BasicNameValuePair("mark", mFlag);

				// Example: in March the first month request sends pageNumber 3, and the first week
				// request sends 0.
				if (mFlag.equals("W")) {
					BasicNameValuePair pageNumber = new BasicNameValuePair(
							"pageNumber", wpageNumber + "");
					params.add(pageNumber);
				} else if (mFlag.equals("M")) {
					BasicNameValuePair pageNumber = new BasicNameValuePair(
							"pageNumber", mpageNumber + "");
					params.add(pageNumber);
				}

				params.add(tag);
				jsonString = httpUtil.postForm(params, arg0[0]);

			} catch (Exception e) {
				e.printStackTrace();
			}
			// Null after an exception, which onPostExecute reports with a toast.
			return jsonString;
		}

		@Override
		protected void onPostExecute(String result) {
			ArrayList<SofaBean> mlist = new ArrayList<SofaBean>();
			if (!TextUtils.isEmpty(result)) {
				JSONObject total = JsonUtils.parseObject(result);
				String rows = JsonUtils.getString(total, "rows");
				mlist = (ArrayList<SofaBean>) gson.fromJson(rows,
						new SofaPrizeListTypeToken(this).getType());
				// The result fills the cache of the tab that started the request.
				if (mFlag.equals("W")) {
					if (wpageNumber == 0) {
						wSofas = mlist;
					} else {
						wSofas.addAll(mlist);
					}
					// If the user has since moved to the other tab, the rows are only cached and
					// shown when that tab is chosen again.
					if (flag.equals(mFlag)) {
						sAdapter.setData(wSofas, "M");
					}
				} else if (mFlag.equals("M")) {
					// A month request whose page number equals mMonth replaces the cache; any
					// other page number appends to it.
					if (mpageNumber == mMonth) {
						mSofas = mlist;
					} else {
						mSofas.addAll(mlist);
					}
					if (flag.equals(mFlag)) {
						sAdapter.setData(mSofas, "M");
					}
				}

			} else {
				// On failure both caches and the adapter keep their current contents.
				Toast.makeText(mBaseActivity, "网络异常", Toast.LENGTH_SHORT).show();
			}
		}

	}
}
